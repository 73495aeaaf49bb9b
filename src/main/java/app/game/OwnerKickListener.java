/*
 * Closes the owner kick dialog for any answer and, only on confirm, has TableListActivity select a
 * room with the "unkickable" argument.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class OwnerKickListener implements DialogHelper.ResultCallback {
	final TableListActivity activity;
	
	public OwnerKickListener(TableListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(final int which) {
		activity.ownerKickDialog.dismiss();
		if(which == DialogHelper.MODE_CONFIRM){
			TableListActivity.selectRoom(activity, "unkickable");
		}
	}
}
