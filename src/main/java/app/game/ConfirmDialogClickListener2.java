/*
 * On click, reports CONFIRM_RESULT to the dialog's listener and only then dismisses the dialog, so
 * the listener must already be set.
 */
package app.game;

import android.view.View;

final class ConfirmDialogClickListener2 implements View.OnClickListener {
	final Dialog2 dialog;
	
	ConfirmDialogClickListener2(Dialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		this.dialog.listener.onConfirm(Dialog2.CONFIRM_RESULT);
		this.dialog.dismiss();
	}
}
