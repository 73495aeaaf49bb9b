package app.game;

import android.view.View;

/** The profile popup's kick button: the listener gets result 1 (kick), then the popup closes. */
final class KickClickListener implements View.OnClickListener {
    final PlayerProfileDialog dialog;

    KickClickListener(PlayerProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.listener != null)
            this.dialog.listener.onSelect(1);
        this.dialog.dismiss();
    }
}
