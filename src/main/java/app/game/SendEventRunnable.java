/*
 * Sends one message through the game session: a packet holding the event type as a single byte,
 * with message id 69 and the current time as its timestamp.
 */
package app.game;

import archer.client.fragments.MainItemsFragment;

public final class SendEventRunnable implements Runnable
{
    private final int eventType;
    final MainItemsFragment fragment;
    
    @Override
    public final void run() {
        // The int is cut to a byte, so only its low 8 bits are sent; for example, 300 goes out as
        // 44.
        final byte eventType = (byte)this.eventType;
        final Packet p = new Packet();
        p.writeByte(eventType);
        final OutgoingMessage message = new OutgoingMessage();
        message.packet = p;
        message.messageId = 69;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
    
    public SendEventRunnable(final MainItemsFragment fragment, final int eventType) {
        this.fragment = fragment;
        this.eventType = eventType;
    }
}
