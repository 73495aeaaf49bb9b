/*
 * Dialog callback for Co up's surrender question: only the confirm result sends the single byte;
 * any other result sends nothing.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

/** Co up's surrender confirm: on yes, 81 [3] (as Co tuong's). */
public final class CoupSurrenderListener implements Dialog2.OnDialogListener {
    final CoupTableActivity activity;

    public CoupSurrenderListener(CoupTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(int result) {
        if (result == Dialog2.CONFIRM_RESULT) {
            // The byte goes out through PacketFactory; nothing here waits for a reply.
            PacketFactory.sendByte((byte) 3);
        }
    }
}
