/*
 * When run, sends a message of type 56 with no body, stamped with the current time, through the
 * shared GameSession instance.
 */
package app.game;

import talmelin.gamehd.CommonActionActivity;

public final class ExitMessageRunnable implements Runnable {
	final CommonActionActivity activity;

    public ExitMessageRunnable(CommonActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        OutgoingMessage message = new OutgoingMessage();
        message.body = null;
        message.type = 56;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
