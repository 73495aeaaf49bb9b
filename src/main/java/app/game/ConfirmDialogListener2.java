/*
 * Listener for the finish confirmation built by MaubinhFinishAction; only the confirm result sends
 * the player list, and any other result does nothing.
 */
package app.game;

final class ConfirmDialogListener2 implements Dialog2.OnDialogListener {
	final MaubinhFinishAction outer;

	ConfirmDialogListener2(MaubinhFinishAction maubinhFinishAction) {
		outer = maubinhFinishAction;
	}

	@Override
	public final void onConfirm(int param) {
		if (param == Dialog2.CONFIRM_RESULT) {
			((TableController) this.outer.activity.table).sendPlayerList();
		}
	}
}
