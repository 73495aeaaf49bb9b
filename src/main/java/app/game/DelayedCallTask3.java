package app.game;

/**
 * When run, sends opcode 89 through GameNetwork.
 */
final class DelayedCallTask3 implements Runnable {
    final FriendListTabClickListener owner;

    DelayedCallTask3(FriendListTabClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        GameNetwork.sendOpCode((byte) 89);
    }
}
