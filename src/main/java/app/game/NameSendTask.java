/*
 * Sends the owner's searchKey as the only payload of an opcode 101 message stamped with the
 * current time; the key is read when the task runs, not when it is created.
 */
package app.game;

final class NameSendTask implements Runnable {

    NameSendTask(TagClickListener listener) {
        this.listener = listener;
    }

    private final TagClickListener listener;

    @Override
    public final void run() {
        Packet packet;
        String text = listener.owner.searchKey;
        (packet = new Packet()).write(text);
        OutgoingMessage message;
        (message = new OutgoingMessage()).payload = packet;
        message.opCode = 101;
        message.time = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
