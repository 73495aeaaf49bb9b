/*
 * When run, sends byte 1 and then the action number given at construction through
 * PacketFactory.sendByteInt.
 */
package app.game;

import talmelin.gamehd.SoccerActivity;

public final class SoccerActionRunnable implements Runnable {
	final SoccerActivity activity;
	private final int action;

    public SoccerActionRunnable(SoccerActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void run() {
        PacketFactory.sendByteInt((byte) 1, action);
    }
}
