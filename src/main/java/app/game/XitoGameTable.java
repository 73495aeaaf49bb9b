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
	public int getMaxSeats() {
		return 2;
	}

	/** 29 [seat, card]: a card dealt face up to a seat. */
	public final void addCard(int seat, Card card) {
		TweenedSprite s = gameState.slots[seat];
		if (s == null) return;
		CardList cards = new CardList();
		cards.addAll(s.entries);
		cards.add(card);
		s.drawables.clear();
		s.setEntries(cards);
	}
}
