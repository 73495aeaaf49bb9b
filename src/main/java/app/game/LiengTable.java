package app.game;

import talmelin.gamehd.LiengTableActivity;

/** The Lieng table: the betting table with three cards a seat, shown at the showdown. */
public final class LiengTable extends BettingTable {

	public LiengTable(LiengTableActivity activity) {
		super(activity);
		gameState = new PlayerSlotList();
	}

	/** The title label's index: the game id. */
	@Override
	public int getGameId() {
		return 6;
	}

	/** The strength the showdown (36) gives with the seat's first card. */
	@Override
	protected int strength(int seat) {
		CardList cards = gameState.slots[seat].entries;
		return cards.isEmpty() ? -1 : cards.get(0).score;
	}
}
