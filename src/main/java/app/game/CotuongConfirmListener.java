/*
 * Sends a single zero byte through PacketFactory.sendByte when the dialog reports CONFIRM_RESULT;
 * other actions send nothing.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongConfirmListener implements Dialog2.OnDialogListener {
	final CotuongTableActivity activity;

    public CotuongConfirmListener(CotuongTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(int action) {
        if (action == Dialog2.CONFIRM_RESULT) {
            byte row = 0;
            PacketFactory.sendByte(row);
        }
    }
}
