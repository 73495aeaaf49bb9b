package app.game;

/**
 * Sends text as a type 26 OutgoingMessage, wrapped in a Packet and stamped with the send time.
 */
final class SendMessageTask2 implements Runnable {
    private final String text;
    final FriendSearchClickListener2 outer;

    SendMessageTask2(FriendSearchClickListener2 chatActivity, String str) {
        this.outer = chatActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        String content = this.text;
        Packet packet = new Packet();
        packet.setData(content);
        OutgoingMessage message = new OutgoingMessage();
        message.payload = packet;
        message.type = 26;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
