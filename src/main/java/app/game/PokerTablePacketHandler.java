package app.game;

import talmelin.gamehd.PokerTableActivity;

/**
 * Reads the Poker table's messages, Lieng's set under the poker callbacks: -2 [seat] the turn;
 * 26 [rank, cards] the own cards; 31 [cards] cards laid face up in the middle; 36 [count, count
 * status bytes, (strength, 2 cards)*] the showdown, each seat's own two cards; 119 the round's end;
 * 120 [int] the stake to call; 122 [int] the stake of the seat whose turn it was.
 */
public final class PokerTablePacketHandler extends TableHandler {

    public PokerTablePacketHandler(PokerTableActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket packet) {
        super.onMessage(packet);
        if (!waitingForReply) return;
        PacketReader in = ((Packet) packet.getData()).reader;
        GameTableCallbacks view = (GameTableCallbacks) screen;
        switch (packet.getOpCode()) {
            case -2:
                view.onTurnTimer(in.readByte());
                return;
            case 26: {
                CardHand hand = new CardHand();
                int rank = in.readByte();
                while (in.hasRemaining()) hand.add(Card.fromIndex(in.readByte()));
                view.onSeatAction(hand, rank);
                return;
            }
            case 31: {
                CardList cards = new CardList();
                while (in.hasRemaining()) cards.add(Card.fromIndex(in.readByte()));
                view.onAction(cards);
                return;
            }
            case 36: {
                int[] status = new int[in.readByte()];
                for (int i = 0; i < status.length; i++) status[i] = in.readByte();
                CardList cards = new CardList();
                while (in.hasRemaining()) {
                    byte strength = in.readByte();
                    Card card = Card.fromIndex(in.readByte());
                    card.score = strength;
                    cards.add(card);
                    cards.add(Card.fromIndex(in.readByte()));
                }
                view.onCardsDealt(status, cards);
                return;
            }
            case 119:
                view.onRoundEnd();
                return;
            case 120:
                view.onSeatChanged(in.readInt());
                return;
            case 122:
                view.onBet(in.readInt());
                return;
            default:
        }
    }
}
