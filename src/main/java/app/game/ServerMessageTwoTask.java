/*
 * Sends the stored message through PacketFactory.sendNotice, paired with byte 2, when run.
 */
package app.game;

final class ServerMessageTwoTask implements Runnable {
	final AuthClickListener owner;
	private final String message;

	ServerMessageTwoTask(AuthClickListener listener, String message) {
		this.owner = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		ByteStringPair msg = new ByteStringPair((byte) 2, message);
		PacketFactory.sendNotice(msg);
	}
}
