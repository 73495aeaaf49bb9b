/*
 * Routes Lieng table packets to the screen's RoomCallbacks after the base TableHandler has
 * processed them. Each opcode decodes its own byte layout from the packet reader and calls one
 * callback.
 */
package app.game;

import talmelin.gamehd.LiengTableActivity;

public final class LiengTablePacketHandler extends TableHandler {
    public LiengTablePacketHandler(LiengTableActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket packet) {
        // The base class handles the packet first; the Lieng-specific decoding below runs only
        // while waitingForReply is set.
        super.onMessage(packet);
        if (waitingForReply) {
            Packet data = (Packet) packet.getData();
            switch (packet.getOpCode()) {
                case -2:
                    ((RoomCallbacks) screen).onTimerTick(data.reader.readByte());
                    return;
                case 26:
                    // Opcode 26 carries one rank byte followed by any number of card-index bytes,
                    // all collected into a SortedEntryList.
                    SortedEntryList sorted = new SortedEntryList();
                    byte rank = data.reader.readByte();
                    while (data.reader.hasRemaining()) {
                        sorted.addCard(Card.fromIndex(data.reader.readByte()));
                    }
                    ((RoomCallbacks) screen).onPlayerAction(sorted, rank);
                    return;
                case 36:
                    CardList cards = new CardList();
                    // Opcode 36 starts with a count byte and that many status bytes. The rest is
                    // groups of four bytes: a strength, then three card indices. For example,
                    // bytes 2, a, b, 7, c1, c2, c3 give status {a, b} and three cards, the first
                    // with score 7.
                    int statusSize = data.reader.readByte();
                    int[] status = new int[statusSize];
                    for (int i = 0; i < statusSize; i++) {
                        status[i] = data.reader.readByte();
                    }
                    while (data.reader.hasRemaining()) {
                        byte strength = data.reader.readByte();
                        Card card = Card.fromIndex(data.reader.readByte());
                        // Only the first card of each three-card group carries the strength byte
                        // as its score.
                        card.score = strength;
                        cards.add(card);
                        cards.add(Card.fromIndex(data.reader.readByte()));
                        cards.add(Card.fromIndex(data.reader.readByte()));
                    }
                    ((RoomCallbacks) screen).onCardsUpdated(status, cards);
                    return;
                case 119:
                    ((RoomCallbacks) screen).resetTable();
                    return;
                // Opcodes 120 and 122 each carry a single int, passed to onSeatUpdated and
                // onPotUpdated respectively.
                case 120:
                    ((RoomCallbacks) screen).onSeatUpdated(data.reader.readInt());
                    return;
                case 122:
                    ((RoomCallbacks) screen).onPotUpdated(data.reader.readInt());
                    return;
                default:
                    return;
            }
        }
    }
}
