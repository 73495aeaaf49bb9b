package app.game;

final class ConnectTask implements Runnable {
	ConnectTask(final GameTableUpdateListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        Packet packet = new Packet();
        Message3 envelope = new Message3();
        envelope.payload = packet;
        envelope.type = 59;
        envelope.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(envelope);
	}

	private final GameTableUpdateListener owner;
}
