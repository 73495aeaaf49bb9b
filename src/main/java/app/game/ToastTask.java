/*
 * When run, hands its stored message to PacketFactory.sendRegister on whichever thread runs it.
 */
package app.game;

final class ToastTask implements Runnable {
    final FriendActionListener owner;
    private final String message;

    ToastTask(FriendActionListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        PacketFactory.sendRegister(message);
    }
}
