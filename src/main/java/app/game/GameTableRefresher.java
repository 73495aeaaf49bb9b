package app.game;

import talmelin.gamehd.GameTableActivity;

final class GameTableRefresher implements Runnable {

	final ConnectionListener	host;

	GameTableRefresher(ConnectionListener host) {
		this.host = host;
	}

	@Override
	final public void run() {
		// Sends the cards of the table belonging to the listener's activity.
		PacketFactory.sendCards(GameTableActivity.getTable(this.host.activity));
	}
}
