package app.game;

import talmelin.gamehd.GameTableActivity;

final class GameTableRefresher implements Runnable {

	final ConnectionListener	host;

	GameTableRefresher(ConnectionListener host) {
		this.host = host;
	}

	@Override
	final public void run() {
		// Sends the leave request, with whether a round was in progress, as the unconfirmed leave does.
		PacketFactory.sendFlag(GameTableActivity.isInRound(this.host.activity));
	}
}
