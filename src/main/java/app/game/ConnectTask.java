/*
 * A Runnable that sends an empty packet as an outgoing message of type 59, stamped with the
 * current time, through the shared game session.
 */
package app.game;

final class ConnectTask implements Runnable {
	ConnectTask(final GameTableUpdateListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        Packet packet = new Packet();
        OutgoingMessage envelope = new OutgoingMessage();
        envelope.payload = packet;
        envelope.type = 59;
        envelope.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(envelope);
	}

	private final GameTableUpdateListener owner;
}
