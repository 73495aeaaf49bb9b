package app.game;

import talmelin.gamehd.PokerTableActivity;

/** The Poker table: the betting table with the cards laid face up in the middle. */
public final class PokerGame extends BettingTable {
	/** The cards face up in the middle, in the order they came. */
	public final CardGroup cardGroup = new CardGroup();

	public PokerGame(PokerTableActivity activity) {
		super(activity);
		gameState = new PlayerSeatList();
		cardGroup.posX = centerX + 50;
		cardGroup.posY = 187f;
	}

	/** The title label's index: the game id. */
	@Override
	public int getMaxSeats() {
		return 3;
	}

	/** A new betting turn: nothing staked yet that a call has to match. */
	public final void autoPlayPending() {
		lastBet = 0;
	}

	/** The turn starts: if it is the local player's, the buttons come up. */
	public final void tryStartRound() {
		if (gameState.cursor == gameState.current) tableView.dealCards();
	}
}
