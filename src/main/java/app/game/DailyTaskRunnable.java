/*
 * When run, sends command 40 with an empty packet body and the current time as its timestamp
 * through the shared GameSession. The request carries no arguments.
 */
package app.game;

import talmelin.gamehd.DailyTaskActivity;

public final class DailyTaskRunnable implements Runnable {
	final DailyTaskActivity activity;
	
	public DailyTaskRunnable(DailyTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Packet body = new Packet();
        OutgoingMessage request = new OutgoingMessage();
        request.body = body;
        request.command = 40;
        request.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(request);
	}

}
