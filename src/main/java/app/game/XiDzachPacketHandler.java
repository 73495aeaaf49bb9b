package app.game;

/**
 * Xi dzach's incoming messages, handed to the table's XiDzachCallback (inferred: nothing in the
 * tree shows the types, so they follow the other card tables'). 26 [card]*: the own hand is dealt;
 * 28 [card]: the card the local player drew; 29 [seat, count]: another seat drew, its row holds
 * count cards; -2 [seat]: the turn passes to that seat; 36 [seat, n, dealer's n cards, m, the
 * seat's m cards]: the dealer checks that seat; 85: the round is over.
 */
public final class XiDzachPacketHandler extends TableHandler {
	public XiDzachPacketHandler(XiDzachCallback screen) {
		super(screen);
	}

	private static BlackjackHand readHand(Packet packet, int count) {
		BlackjackHand hand = new BlackjackHand();
		for (int i = 0; i < count; i++)
			hand.addCard(Card.fromIndex(packet.body.readByte()));
		return hand;
	}

	@Override
	public final void onMessage(IncomingPacket message) {
		super.onMessage(message);
		// As in the other card tables, the cases run only while a reply is awaited.
		if (!waitingForReply)
			return;
		Packet packet = (Packet) message.getPacket();
		XiDzachCallback table = (XiDzachCallback) screen;
		switch (message.getType()) {
		case 26: {
			BlackjackHand hand = new BlackjackHand();
			while (packet.body.hasMore())
				hand.addCard(Card.fromIndex(packet.body.readByte()));
			table.onCardPlayed(hand);
			break;
		}
		case 28:
			table.onPlayerChanged(Card.fromIndex(packet.body.readByte()));
			break;
		case 29: {
			byte seat = packet.body.readByte();
			BlackjackHand hidden = new BlackjackHand();
			for (int i = packet.body.readByte(); i > 0; i--)
				hidden.add(new Card((byte) 1, (byte) 1));
			table.onCardDealt(seat, hidden);
			break;
		}
		case -2:
			table.onRowChanged(packet.body.readByte());
			break;
		case 36: {
			byte seat = packet.body.readByte();
			BlackjackHand dealer = readHand(packet, packet.body.readByte());
			table.onCardsDealt(seat, dealer, readHand(packet, packet.body.readByte()));
			break;
		}
		case 85:
			table.onRoundEnd();
			break;
		default:
			break;
		}
	}
}
