package app.game;

import talmelin.gamehd.XitoTableActivity;

/** The Xi to table: the betting table whose cards are dealt to the seats one by one. */
public final class XitoGameTable extends BettingTable {

	public XitoGameTable(XitoTableActivity activity) {
		super(activity);
		gameState = new SeatList();
	}

	/** The title label's index: the game id. */
	@Override
	public int getGameId() {
		return 2;
	}

	/** 29 [seat, card]: a card dealt face up to a seat. */
	public final void addCard(int seat, Card card) {
		TweenedSprite s = gameState.slots[seat];
		if (s == null) return;
		CardList cards = new CardList();
		cards.addAll(s.entries);
		cards.add(card);
		showHand(seat, cards);
	}

	/** Xi to's hands are compared by SeatList.findBestSeat, not by a number. */
	@Override
	protected int strength(int seat) {
		return 0;
	}

	/** The strongest hand shown (SeatList.findBestSeat) among the seats still in the round. */
	@Override
	protected int winner() {
		SeatList seats = (SeatList) gameState;
		for (int i = 0; i < seats.capacity; i++) {
			if (seats.slots[i] == null) continue;
			PokerHand hand = new PokerHand();
			for (Card c : seats.slots[i].entries) hand.addCard(c);
			seats.getSeat(i).target = hand;
			seats.getSeat(i).active = inRound(i);
		}
		seats.findBestSeat();
		return seats.bestSeatIndex;
	}
}
