/*
 * Sends the two bytes given at construction to the game session as one opcode 68 message stamped
 * with the current time; PairReadyListener posts it after a confirm result.
 */
package app.game;

final class BytePairSendTask implements Runnable {

    BytePairSendTask(PairReadyListener listener, byte b1, byte b2) {
        this.listener = listener;
        this.b1 = b1;
        this.b2 = b2;
    }

    final PairReadyListener listener;
    private final byte b1;
    private final byte b2;

    @Override
    public final void run() {
        byte b1 = this.b1;
        byte b2 = this.b2;
        // The payload holds b1 first, then b2.
        Packet packet;
        (packet = new Packet()).write(b1);
        packet.write(b2);
        OutgoingMessage message;
        (message = new OutgoingMessage()).payload = packet;
        message.opCode = 68;
        message.time = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
