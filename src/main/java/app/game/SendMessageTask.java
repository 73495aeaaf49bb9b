/*
 * Sends the owning adapter's searchKey as a string in message type 91, stamped with the send time.
 * The key is read at run time, so the latest click's tag is what goes out.
 */
package app.game;

final class SendMessageTask implements Runnable {

    final app.game.TagSendClickListener listener;

    SendMessageTask(app.game.TagSendClickListener tagsendclicklistener) {
        listener = tagsendclicklistener;
    }

    @Override
    public final void run() {
        String s = listener.owner.searchKey;
        app.game.Packet packet = new Packet();
        packet.writeString(s);
        app.game.OutgoingMessage message3 = new OutgoingMessage();
        message3.body = packet;
        message3.type = 91;
        message3.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message3);
    }
}
