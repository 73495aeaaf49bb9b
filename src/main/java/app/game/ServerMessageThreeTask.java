/*
 * Sends the stored message through PacketFactory.sendNotice, paired with byte 3, when run.
 */
package app.game;

final class ServerMessageThreeTask implements Runnable {
	final AuthClickListener owner;
	private final String message;

	ServerMessageThreeTask(AuthClickListener listener, String message) {
		this.owner = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		ByteStringPair msg = new ByteStringPair((byte) 3, message);
		PacketFactory.sendNotice(msg);
	}
}
