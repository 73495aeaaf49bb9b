package app.game;

import java.util.Iterator;

/** 
 *  Poker hand for tournament games. 
 */
public final class PokerHand extends CardList {
   
    /** 
     * Compares two cards for ordering, aces high.
     * 
     * @return True if card1 ranks below card2, or has the same rank
     * and a lower suit.
     */
    
    public static boolean isLowerCard(final Card card1, final Card card2) {
        // An ace (rank 1) is compared as 14, so it ranks above the king.
        if ((card1.row == 1? (byte)14 :card1.row)  <  
                (card2.row == 1? (byte)14 :card2.row)) {
            return true;
        }
        return  (card1.row == 1? (byte)14 :card1.row)  == 
                   (card2.row == 1? (byte)14 :card2.row) && card1.col < card2.col;
    }
    
    /** 
     *  Gets a count of how many of each rank are in the hand.
     *
     *  @return An array of size 15 with a count of each card rank,
     *  indexed by rank (aces are counted at position 14).
     */
    
    public final int[] countRanks() {
        // Size 15 lets aces sit at index 14. Index 1 is never filled, because aces move to 14.
        final int[] ranks = new int[15];
        for (final Card card: this) {
            ranks[card.row == 1? (byte)14 :card.row] += 1;
        }
        return ranks;
    }

    // Used for getHandType().
    private boolean isStraight() {
        // Depends on the ascending order kept by addCard. Each card must be exactly one above the
        // previous one, aces high. So 2-3-4-5-A is not a straight, and any pair breaks it.
        if (size() < 5) {
            return false ;
        }
        for (int i = 1; i < size(); i++) {
            if ((get(i - 1).row == 1? (byte)14 :get(i - 1).row) + 1 
                    != (get(i).row == 1? (byte)14 :get(i).row))
                return false;
        }
        return true;
    }
    
    /** 
     * Determines if this hand has 5 cards of the same suit.
     */
    private boolean isFlush() {
        final int[] suits = new int[4];
        for (final Card card : this) {
            suits[card.col] += 1;
        }
        for (int i = 0; i < 4; i++) {
            // Needs exactly five cards of one suit. Six of a suit does not count.
            if (suits[i] == 5) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns 0 to 8, higher being better. Checks run from straight flush downward, and the first
     * match wins.
     */
    public final int getHandType() {
        final int[] ranks = countRanks();
        final boolean isstraight = isStraight();
        final boolean isflush = isFlush();

        if (isstraight && isflush) {
            return 8; // straight flush
        }
        if (isstraight) {
            return 4; // straight
        }
        if (isflush) {
            return 5; // flush
        }

        final int[] others = new int[5];
        // Only ranks 7 through ace (14) are counted, so pairs and sets of 2 to 6 are ignored.
        // Example: 3, 3, K, K, 9 gives one pair.
        for (int i = 7; i < 15; i++) {
            if (ranks[i] > 1 && ranks[i] < 5) {
                others[ranks[i]] += 1;
            }
        }

        if (others[4] > 0) {
            return 7; // four of a kind
        }
        if (others[3] > 0 && others[2] > 0) {
            return 6; // full house
        }
        if (others[3] > 0) {
            return 3; // three of a kind
        }
        if (others[2] > 1) {	
            return 2; // two pair
        }
        if (others[2] > 0) {
            return 1; // one pair
        }
        return 0; // high card
    }

    /**
     * Adds a card to the hand, keeping the hand ordered from low to high.
     */
    @Override
    public final void addCard(Card card) {
        // Inserts before the first card that is not lower, keeping the order by rank and then
        // suit. isStraight depends on this order.
        for (int i = 0; i < size(); i++)
            if (!isLowerCard(get(i), card)) {
                add(i, card);
                return;
            }
        add(card);
    }
}
