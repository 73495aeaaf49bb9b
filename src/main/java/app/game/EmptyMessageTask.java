/*
 * When run, sends a notice that pairs byte 1 with empty text through PacketFactory.sendNotice.
 */
package app.game;

final class EmptyMessageTask implements Runnable {
	EmptyMessageTask(HostScreen screen) {
		owner = screen;
	}

	final HostScreen owner;

	@Override
    public final void run() {
		PacketFactory.sendNotice(new ByteStringPair((byte) 1, ""));
	}
}
