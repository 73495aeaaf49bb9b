/*
 * Sends an empty command-4 packet; if the session returns no result, the activity is logged out at
 * once, otherwise a ConnectFailureListener is attached.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

public final class ConnectCheckTask implements Runnable {
	final BaseActivity activity;

	public ConnectCheckTask(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	public final void run() {
		Packet packet = new Packet();
		OutgoingMessage message = new OutgoingMessage();
		message.payload = packet;
		message.command = 4;
		message.timestamp = System.currentTimeMillis();
		SendResult future = GameSession.getInstance().send(message);
		if (future == null) {
			BaseActivity.logoutAndFinish(activity);
		} else {
			// The listener ignores the result it receives, so completion of this send leads to
			// logout.
			future.setListener(new ConnectFailureListener(this));
		}
	}
}
