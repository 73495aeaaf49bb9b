/*
 * Decodes card-game server packets for a table screen and forwards them to the host as inventory
 * calls. The base handler sees each message first, and the rest runs only while waitingForReply is
 * set. Card messages carry an optional container byte and then one byte per card until the body
 * ends; score messages carry fixed fields. Types without a case are ignored.
 */
package app.game;

import talmelin.gamehd.TLMNTableActivity;

public final class TlmnMessageHandler extends TableHandler {
    public TlmnMessageHandler(TLMNTableActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket incoming) {
        super.onMessage(incoming);

        if (!waitingForReply)
            return;

        Packet packet = (Packet) incoming.getBody();
        TlmnHand hand;
        switch (incoming.getType()) {

            case 36:
                hand = new TlmnHand();
                // The container byte must be read before the loop, which consumes every remaining
                // byte as a card. For a body of 2, 5, 17, the container is 2 and the hand holds
                // the cards from indices 5 and 17.
                byte container = packet.body.readByte();
                while (packet.body.hasNext())
                    hand.addCard(Card.fromIndex(packet.body.readByte()));
                ((InventoryListener) host).removeItemAt(container, hand);
                return;

            case -2:
                ((InventoryListener) host).setScore(packet.body.readByte(), packet.body.readInt());
                return;

            case 77:
                hand = new TlmnHand();
                container = packet.body.readByte();
                while (packet.body.hasNext())
                    hand.addCard(Card.fromIndex(packet.body.readByte()));
                ((InventoryListener) host).updateItemAt(container, hand);
                return;

            // Unlike the other hand messages, this one has no container byte, so every byte in the
            // body is a card.
            case 29:
                hand = new TlmnHand();
                while (packet.body.hasNext())
                    hand.addCard(Card.fromIndex(packet.body.readByte()));
                ((InventoryListener) host).addItem(hand);
                return;

            case 26:
                hand = new TlmnHand();
                container = packet.body.readByte();
                while (packet.body.hasNext())
                    hand.addCard(Card.fromIndex(packet.body.readByte()));
                ((InventoryListener) host).setItemAt(container, hand);
                return;

            case 78:
                // Each of the three fields is a single signed byte, so every value lies in -128 to
                // 127.
                byte seat = packet.body.readByte();
                byte balance = packet.body.readByte();
                byte deduction = packet.body.readByte();
                ((InventoryListener) host).setScoreWithDelta(seat, balance, deduction);
                return;

        }
    }
}
