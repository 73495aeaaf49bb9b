/*
 * Runnable holding the friend-list tab listener that created it; its work happens only when
 * something runs it.
 */
package app.game;

/**
 * When run, sends opcode 89 through PacketFactory.
 */
final class DelayedCallTask3 implements Runnable {
    final FriendListTabClickListener owner;

    DelayedCallTask3(FriendListTabClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        PacketFactory.sendOpCode((byte) 89);
    }
}
