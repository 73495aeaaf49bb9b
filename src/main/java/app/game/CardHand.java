/*
 * Keeps a hand of cards sorted by rank from low to high, with the ace (row 1) ranked above the
 * king as 14, and scores it. Rank and suit counts feed the straight and flush scans, and handRank
 * turns them into a category from 0 to 8. bestFive builds each subset of up to five cards as a
 * Hand and keeps the one compare ranks highest.
 */
package app.game;

public final class CardHand extends CardList {
    /**
     * Returns 1 when card1 ranks below card2, -1 when above, 0 on equal rank; suits play no part.
     * Example: king (13) against ace (row 1, so 14) gives 1.
     */
    private static int compareCards(final Card card1, final Card card2) {
        int val1 = card1.row;
        if (val1 == 1)
            val1 = 14;
        int val2 = card2.row;
        if (val2 == 1)
            val2 = 14;

        if (val1 < val2)
            return 1;

        val1 = card1.row;
        if (val1 == 1)
            val1 = 14;
        val2 = card2.row;
        if (val2 == 1)
            val2 = 14;

        return val1 == val2 ? 0 : -1;
    }

    @Override
    public final void addCard(final Card card) {
        // Inserts before the first card ranking at or above the new one, so the list stays
        // ascending and a new card goes ahead of equal ranks. Example: adding a 9 to [5, K, A]
        // stops at K, giving [5, 9, K, A]; a card above all others is appended.
        for (int i = 0; i < size(); ++i) {
            if (compareCards(get(i), card) <= 0) {
                add(i, card);
                return;
            }
        }
        add(card);
    }

    /** Đếm số lượng mỗi bậc */
    public final int[] countRanks() {
        // The index is the rank with the ace at 14; index 0 is never used.
        final int[] ranks = new int[15];

        for (Card card : this) {
            int r = card.row;
            if (r == 1)
                r = 14;

            ++ranks[r];

            // An ace is also counted at index 1 so a run A-2-3-4-5 can be found.
            if (card.row == 1)
                ++ranks[1];
        }

        return ranks;
    }

    /** Đếm số lượng mỗi chất */
    public final int[] countSuits() {
        final int[] suits = new int[4];

        for (Card card : this)
            ++suits[card.col];

        return suits;
    }

    public final int straightHigh() {
        final int[] ranks = countRanks();

        // Tries the highest run first and returns the lowest rank of that run, so 10 means 10 to
        // ace and 1 means ace to 5; -1 when no five ranks in a row are present.
        for (int high = 10; high > 0; --high) {
            boolean inOrder = true;

            for (int j = 0; j < 5; ++j) {
                if (ranks[high + j] == 0) {
                    inOrder = false;
                    break;
                }
            }

            if (inOrder)
                return high;
        }

        return -1;
    }

    public final int straightFlushHigh() {
        final int[] suits = countSuits();

        int flushSuit = -1;

        for (int i = 0; i < 4; ++i) {
            if (suits[i] >= 5) {
                flushSuit = i;
                break;
            }
        }

        if (flushSuit < 0)
            return -1;

        // Only cards of the flush suit are counted, with the ace at both 1 and 14, then the same
        // scan as straightHigh runs on them.
        final int[] ranks = new int[15];

        for (Card card : this) {
            if (card.col == flushSuit) {
                ++ranks[card.row];

                if (card.row == 1)
                    ++ranks[14];
            }
        }

        for (int high = 10; high > 0; --high) {
            boolean inOrder = true;

            for (int j = 0; j < 5; ++j) {
                if (ranks[high + j] == 0) {
                    inOrder = false;
                    break;
                }
            }

            if (inOrder)
                return high;
        }

        return -1;
    }

    public final int handRank() {
        if (straightFlushHigh() >= 0)
            return 8;

        final int[] suits = countSuits();

        int flushSuit = -1;

        for (int i = 0; i < 4; ++i) {
            if (suits[i] >= 5) {
                flushSuit = i;
                break;
            }
        }

        if (flushSuit >= 0)
            return 5;

        if (straightHigh() >= 0)
            return 4;

        // Counts how many ranks from 2 to ace occur two, three or four times; index 1 is skipped
        // so an ace counts once.
        final int[] ranks = countRanks();

        final int[] groups = new int[5];

        for (int rank = 2; rank < 15; ++rank) {
            if (ranks[rank] > 1)
                ++groups[ranks[rank]];
        }
        /*
         * Mảng groups phản ánh tần suất các bậc như thế nào:
         * Thí dụ:
         * Two pairs: A A 2 2 x => {0,0,2,0,0}
         * Three of a kind: 7 7 7 8 3 => {0,0,0,1,0}
         * Three pairs: A A 2 2 3 3 => {0,0,3,0,0}
         * Full house: 7 7 7 8 8 => {0,0,1,1,0}
         */

        if (groups[4] > 0)
            return 7;

        // Two ranks held three times also score 6, since one of them supplies the pair.
        if (groups[3] > 0 && groups[2] > 0)
            return 6;

        if (groups[3] > 1)
            return 6;

        if (groups[3] > 0)
            return 3;

        if (groups[2] > 1)
            return 2;

        if (groups[2] > 0)
            return 1;

        return 0;
    }

    /**
     * The best five of the cards (Poker's own two and the five in the middle) as a Hand: the
     * highest type, a tie of types to the better cards (compare).
     */
    public final Hand bestFive() {
        Hand best = null;
        // Each mask m picks the cards whose bit is set, and only masks with min(5, size()) bits
        // are used: 7 cards give 128 masks and 21 hands. The strict > keeps the first of equal
        // hands.
        for (int m = 0; m < 1 << size(); m++) {
            if (Integer.bitCount(m) != Math.min(5, size()))
                continue;
            Hand h = new Hand();
            for (int i = 0; i < size(); i++)
                if ((m >> i & 1) != 0)
                    h.addCard(get(i));
            if (best == null || compare(h, best) > 0)
                best = h;
        }
        return best;
    }

    /** 1 when hand a beats b, -1 when b beats a, 0 on a tie: the type, then the cards (kickers). */
    public static int compare(Hand a, Hand b) {
        int type = a.getType();
        return type != b.getType() ? Integer.compare(type, b.getType()) : a.compareWith(type, b);
    }
}
