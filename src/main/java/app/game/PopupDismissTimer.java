/*
 * Dismisses its AnchoredPopup 4000 ms after start; the one-second ticks do nothing.
 */
package app.game;

import android.os.CountDownTimer;

final class PopupDismissTimer extends CountDownTimer {
    final AnchoredPopup popup;

    PopupDismissTimer(AnchoredPopup paramAnchoredPopup) {
        super(4000L, 1000L);
        this.popup = paramAnchoredPopup;
    }

    public final void onFinish() {
        this.popup.dismiss();
    }

    public final void onTick(long paramLong) {
    }
}
