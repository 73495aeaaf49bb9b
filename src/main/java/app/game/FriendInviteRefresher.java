/*
 * Runs FaceBookInviteActivity's selection-UI refresh for the given activity as a Runnable task.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

public final class FriendInviteRefresher implements Runnable {
	final FaceBookInviteActivity activity;

	public FriendInviteRefresher(FaceBookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FaceBookInviteActivity.refreshSelectionUi(this.activity);
	}
}
