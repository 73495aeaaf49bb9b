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
		cardGroup.setListener(this);
	}

	/** The title label's index: the game id. */
	@Override
	public int getGameId() {
		return 3;
	}

	/** A new round (Tiep tuc's -66 and a join reset the table through it): the last round's cards
	 * leave the middle. */
	@Override
	public void onRoundStart() {
		super.onRoundStart();
		((PlayerSeatList) gameState).seatState.clear();
		if (cardGroup.size() > 0) MessageUtil.runAndWait(this, new ContainerListener(cardGroup));
		cardGroup.clear();
	}

	/** A deal, with or without Tiep tuc first: the middle is cleared before the own cards come. */
	@Override
	public void dealOwn(CardList cards) {
		onRoundStart();
		super.dealOwn(cards);
	}

	/** A seat's hand at the showdown: how many seats in the round its best five of its own two
	 * and the middle cards beat (CardHand.compare: the type, then the cards), so the better five
	 * win and equal ones tie. */
	@Override
	protected int strength(int seat) {
		int beaten = 0;
		Hand own = bestFive(seat);
		for (int i = 0; i < gameState.capacity; i++)
			if (inRound(i) && CardHand.compare(own, bestFive(i)) > 0) beaten++;
		return beaten;
	}

	private Hand bestFive(int seat) {
		CardHand hand = new CardHand();
		for (Card c : gameState.slots[seat].entries) hand.addCard(c);
		for (Card c : ((PlayerSeatList) gameState).seatState) hand.addCard(c);
		return hand.bestFive();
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
