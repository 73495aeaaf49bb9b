package app.game;

/**
 * Requests that are used to deal and play cards.
 * 
 * @see GameViewCallbacks
 */
public interface CardGameCallbacks extends GameViewCallbacks {
	/**
	 * Play a card.
	 * 
	 * @param seat Seat that is playing the card
	 * @param card Card
	 */
	void onCardPlayed(int seat, BacayHand card);
	
	/**
	 * Deal a card.
	 * 
	 * @param card Card
	 */
	void onCardReceived(BacayHand card);
	
	/**
	 * Score changed.
	 * 
	 * @param seat Seat that is having its score changed
	 * @param newValue New score
	 */
	void onScoreChanged(int seat, int newValue);
}
