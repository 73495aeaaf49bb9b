package app.game;

/**
 * Runs when a heartbeat had no answer within GameConfig.timeout (any incoming message restarts the
 * idle timer first): the heartbeat is sent again, and after the third miss the connection is
 * taken as dead and closed.
 */
final class RetryTimerTask implements Runnable {
	final IdleTimer owner;

	RetryTimerTask(IdleTimer owner) {
		this.owner = owner;
	}

	public void run() {
		if (++owner.counter < 3) {
			new HeartbeatTask(owner).run();
			return;
		}
		GameSession.Connection c = GameSession.getInstance().getConnection();
		if (c != null) c.close();
	}
}
