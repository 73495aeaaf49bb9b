/*
 * Poker hand that addCard keeps sorted by rank in ascending order, ace high. getType classifies
 * the hand from rank counts plus the straight and flush tests. compareWith breaks ties under a
 * given type t, returning 1 when this hand is stronger, -1 when weaker and 0 when equal. Both the
 * straight test and the straight comparison depend on that sorted order.
 */
package app.game;

public final class Hand extends CardList {

	/**
	 * Ranks with ace as 14 and returns 1 when c1 is lower, so -1 means c1 is higher; a king (13)
	 * against an ace gives 1.
	 */
	private static int compareCards(Card c1, Card c2) {
		if ( (c1.row == 1 ? 14 : c1.row) < (c2.row == 1 ? 14 : c2.row) )
			return 1;
		else if ( (c1.row == 1 ? 14 : c1.row) == (c2.row == 1 ? 14 : c2.row) )
			return 0;
		else
			return -1;
	}
	
	// Aces are counted as 14 and also at index 1, so low straights can be detected.
	private int[] countRanks() {
		// Index 0 stays unused and indexes 2 to 14 count each rank.
		int[] cs = new int[15];
		
		for (Card c : this) {
			cs[ c.row == 1 ? 14 : c.row ]++;
			if ( c.row == 1 ) cs[1]++;
		}
		
		return cs;
	}
	
	private boolean isStraight() {
		if (this.size() < 5)
			return false;
		
		int[] cs = countRanks();
		
		// Ace-low run: ranks 1 to 5 must each appear exactly once.
		int acesmallstraight = 1;
		for(int i = 1; i <= 5; i++) {
			if (cs[ i ] != 1) acesmallstraight = 0;
		}
		if ( acesmallstraight == 1 )
			return true;
		
		// Otherwise each card in the sorted list must be exactly one rank above the one before it,
		// so pairs or gaps fail; 9-10-J-Q-K passes.
		for(int i = 1; i < this.size(); i ++) {
			int r1 = (this.get(i - 1).row == 1 ? 14 : this.get(i - 1).row) + 1;
			int r2 = this.get(i).row == 1 ? 14 : this.get(i).row;
			if (r1 != r2) return false;	
		}
		return true;
	}
	
	private boolean isFlush() {
		// Counts cards per suit, col 0 to 3; only exactly five of one suit make a flush.
		int[] cs = new int[4];
		
		for(Card c : this) {
			cs[ c.col ]++;
		}
		for(int i = 0; i < 4; i++) 
			if ( cs[i] == 5 ) return true;
		return false;
	}
	
	// 8 straight flush, 7 four of a kind, 6 full house, 5 flush, 4 straight,
	// 3 three of a kind, 2 two pairs, 1 pair, 0 nothing.
	public final int getType() {
		int[] cs = countRanks();
		
		boolean isStraight = isStraight();
		boolean isFlush = isFlush();
		
		if (isStraight && isFlush) return 8;
		if (isStraight) return 4;
		if (isFlush) return 5;
		
		// dup[k] counts ranks held exactly k times; K-K-K-4-4 gives dup[3]=1 and dup[2]=1, a full
		// house.
		int[] dup = new int[5];
		for(int i = 2; i < 15; i++) {
			if ( cs[i] > 1 && cs[i] < 5 )
				dup[ cs[i] ] ++;
		}
		if ( dup[4] > 0 ) return 7;
		if ( dup[3] > 0 && dup[2] > 0 ) return 6;
		if ( dup[3] > 0 ) return 3;
		if ( dup[2] > 1 ) return 2;
		if ( dup[2] > 0 ) return 1;
		return 0;
	}
	
	public final int compareWith(int t, Hand h2) {
		int[] cs1;
		int[] cs2;
		
		// Type 5, a flush, falls to default and is compared card by card like a high-card hand.
		switch (t) {
		case 0: 
		default:
			cs1 = this.countRanks();
			cs2 = h2.countRanks();
			// From ace down, the first rank held once by one hand and absent from the other
			// decides.
			for(int i = 14; i > 1; i--) {
				if ( cs1[i] == 1 && cs2[i] <= 0 )
					return 1;
				else if ( cs1[i] <= 0 && cs2[i] == 1 )
					return -1;
			}
			return 0;

		case 1:
		case 2:
			cs1 = this.countRanks();
			cs2 = h2.countRanks();
			// Pair ranks decide first, highest first, and then the single cards are compared the
			// same way.
			for(int i = 14; i > 1; i--) {
				if ( cs1[i] == 2 && cs2[i] < 2 )
					return 1;
				else if ( cs1[i] < 2 && cs2[i] == 2 )
					return -1;
			}
			for(int i = 14; i > 1; i--) {
				if ( cs1[i] == 1 && cs2[i] <= 0)
					return 1;
				else if ( cs1[i] <= 0 && cs2[i] == 1 )
					return -1;
			}
			return 0;
			
		case 3:
		case 6:
			cs1 = this.countRanks();
			int trice1 = 0;
			for(int i = 2; i < 15; i++)
				if ( cs1[i] == 3 ) { trice1 = i; break; }
			cs2 = h2.countRanks();
			int trice2 = 0;
			for(int i = 2; i < 15; i++)
				if ( cs2[i] == 3 ) { trice2 = i; break; }
			if ( trice1 > trice2 )
				return 1;
			if ( trice1 == trice2 )
				return compareWith(1, h2);	// Poker's shared cards: the pair, then the kickers
			return -1;
			
		case 4:
		case 8:
			// The last card is the highest because the list is ascending.
			Card c1 = this.get(this.size() - 1);
			Card c2 = h2.get( h2.size() - 1);
			// An ace last counts low only in 2-3-4-5-A, which compares as five high.
			if ( c1.row == 1 && this.get(0).row == 2 )
				c1 = this.get(this.size() - 2);
			if ( c2.row == 1 && h2.get(0).row == 2 )
				c2 = h2.get( h2.size() - 2);
			// Arguments are swapped so that a higher top card in this hand yields 1.
			return compareCards(c2, c1);
			
		case 7:
			cs1 = this.countRanks();
			int quad1 = 0;
			for(int i = 2; i < 15; i++)
				if ( cs1[i] == 4 ) { quad1 = i; break; }
			cs2 = h2.countRanks();
			int quad2 = 0;
			for(int i = 2; i < 15; i++)
				if ( cs2[i] == 4 ) { quad2 = i; break; }
			if ( quad1 > quad2 )
				return 1;
			if ( quad1 == quad2 )
				return compareWith(1, h2);	// the kicker
			return -1;
		}		
	}
	
	@Override
	public final void addCard(Card c) {
		for(int i = 0; i < this.size(); i++)
			if ( compareCards( this.get(i), c ) <= 0) {
				this.add(i, c);
				return;
			}
		this.add(c);
	}
}
