package app.game;

import talmelin.gamehd.FriendListActivity;

/**
 * Runnable that sends request 89 for the friend list screen.
 *
 */

public final class FriendListRefresher implements Runnable {
	final FriendListActivity activity;
	public FriendListRefresher(FriendListActivity application) {
		activity = application;
	}
	@Override
	public final void run() {
		// Sends the bare op code 89 with no other data.
		PacketFactory.sendOpCode((byte) 89);
	}
}
