/*
 * Answers the Coup table's confirm dialog. When the dialog reports the confirm result, a single
 * zero byte goes out through PacketFactory; any other result sends nothing.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupTableConfirmListener implements Dialog2.OnDialogListener {
    final CoupTableActivity activity;

    public CoupTableConfirmListener(CoupTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(int result) {
        // Only CONFIRM_RESULT (0) triggers the send, so cancelling (CANCEL_RESULT, 1) closes the
        // dialog without contacting the server.
        if (result == Dialog2.CONFIRM_RESULT) {
            PacketFactory.sendByte((byte) 0);
        }
    }
}
