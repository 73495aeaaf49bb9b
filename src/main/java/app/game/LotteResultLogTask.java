/*
 * Runnable that sends the game session one type -61 message with no body, stamped with the current
 * time.
 */
package app.game;

import talmelin.gamehd.LotteResultActivity;

public final class LotteResultLogTask implements Runnable {
	final LotteResultActivity activity;
	
	public LotteResultLogTask(LotteResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		GameSession session = GameSession.getInstance();
		OutgoingMessage message = new OutgoingMessage();
		message.body = null;
		message.type = -61;
		message.timestamp = System.currentTimeMillis();
		session.send(message);
	}
}
