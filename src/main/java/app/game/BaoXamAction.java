/*
 * Table action that stops the turn timeout and then shows a confirmation dialog over the game
 * layout. A BaoXamDialogListener on that dialog sends player-ready as true on confirm.
 */
package app.game;

import talmelin.gamehd.XamTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class BaoXamAction implements TableAction {
	
	final XamTableActivity activity;
	
	public BaoXamAction(XamTableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		this.activity.table.soundManager.cancelTimeout();
		
		String bodyText = activity.getResources().getString(R.string.msg_confirm_bao_xam);
		activity.confirmDialog = new Dialog2(activity, bodyText);
		activity.confirmDialog.showAt(activity.gameLayout);
		activity.confirmDialog.listener = new BaoXamDialogListener(this);
	}
}
