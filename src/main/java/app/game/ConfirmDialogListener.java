/*
 * Dialog callback that sends a stand packet only when the dialog reports Dialog2.CONFIRM_RESULT;
 * any other mode does nothing.
 */
package app.game;

final class ConfirmDialogListener implements Dialog2.OnDialogListener {
    final ConfirmLeaveAction action;

    ConfirmDialogListener(ConfirmLeaveAction action) {
        this.action = action;
    }

    @Override
    public final void onConfirm(int mode) {
        if (mode == Dialog2.CONFIRM_RESULT)
            PacketFactory.sendStand();
    }
}
