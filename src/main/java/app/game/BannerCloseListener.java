/*
 * Click handler for the banner's close button: it dismisses the dialog and prints, rather than
 * rethrows, any exception from dismiss.
 */
package app.game;

import android.app.Dialog;
import android.view.View;

final class BannerCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    final AdBannerDialog outer;

    BannerCloseListener(AdBannerDialog adBannerDialog, Dialog dialog2) {
        this.outer = adBannerDialog;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
