package app.game;

import talmelin.gamehd.LiengTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class LiengRaiseAllListener implements TableAction {
	final LiengTableActivity activity;
	
	public LiengRaiseAllListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void perform() {
		// Asks for confirmation first. Raise-all goes only through the DialogResultListener
		// attached to the dialog.
		String msg = this.activity.getResources().getString(R.string.msg_confirm_raise_all);
    	this.activity.confirmDialog = new Dialog2(this.activity, msg);
    	this.activity.confirmDialog.showAt(this.activity.gameLayout);
    	// The listener is set after the dialog is shown and must be in place before the user can
    	// confirm.
    	this.activity.confirmDialog.listener = new DialogResultListener(this);
	}
}
