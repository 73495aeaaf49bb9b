package app.game;

/** 
 *  bài xì dách của một người chơi. 
 */
public final class BlackjackHand extends CardList {
	
	/** 
     * Gets the total points for this hand.
     *
     * Face cards count 10. If the hand has an ace and 3 or fewer cards,
     * 10 extra points are added if possible, otherwise 9 if possible. 
     */
	public final int getTotal() {
		boolean hasace = false;
		int total = 0 ;
		
		for (final Card card: this) {
			// Cards above 10 count 10, and an ace counts 1 here. Example: K and 5 give 15.
			total += card.row > 10? (byte)10 :card.row ;
			if (card.row == 1)
				hasace = true;
		}
		
		// The ace bonus is added at most once, however many aces. Example: A and 6 give 7, then
		// 17. A, 9 and 5 give 15; adding 10 or 9 would pass 21, so it stays 15.
		if (hasace && size() <= 3) {
			if (total + 10 <= 21)
				total+= 10 ;
			else if (total + 9 <= 21)
				total+= 9 ;
		}
		return total ;
	}
	
	
	/** 
	 * Gets the value used in determining the game ranking.
	 *
	 * Two aces return 30, an ace with a card above 9 returns 29.
	 * Any total over 21 (loser hands) returns 10. Any hand with
	 * 5 cards whose total is 21 or less (ngũ linh) returns 28. Any other total
	 * below 16 returns 9. All other values are determined by the total. 
	 */
	
	public final int getBestValue() {
		if (size() == 2 && (get(0).row == 1 && get(1).row == 1))
			return 30;
		// Checking only get(0) for the ace relies on addCard's ascending order, which always puts
		// an ace first.
		if (size() == 2 && (get(0).row == 1 && get(1).row > 9))
			return 29;
		final int total = getTotal();
		if (total > 21 )
			return 10;
		if (total <= 21 && size() == 5)
			return 28;
		if (total < 16)
			return 9;
		return total;
	}

	
	/** 
     * Adds a card to the hand, sorting it between cards in the hand
     * of the same weight.
     */
	@Override
	public final void addCard(Card card) {
		// Inserts before the first card of equal or higher rank, so the hand stays in ascending
		// rank order.
		for (int i = 0; i < size(); i++)
			if (get(i).row >= card.row) {
				add(i, card);
				return;
			}
		add(card);
	}
	
}
