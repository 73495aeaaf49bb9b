/*
 * Completion listener for ConnectCheckTask's send: whatever SendResult it receives, it logs out
 * and finishes the task's activity.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

final class ConnectFailureListener implements RequestListener {
	final ConnectCheckTask outer;

	ConnectFailureListener(ConnectCheckTask connectCheckTask) {
		outer = connectCheckTask;
	}

	@Override
	public final void onComplete(SendResult future) {
		BaseActivity.logoutAndFinish(this.outer.activity);
	}
}
