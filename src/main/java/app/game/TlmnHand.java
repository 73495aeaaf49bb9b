/*
 * Holds a hand kept in ascending card order and judges its shape and whether it may be played over
 * another hand. Order comes from isLessThan, which ranks by row shifted so row 3 is lowest and row
 * 2 highest, then by suitRank of col. getType numbers the shape, and beats tries the special rules
 * in beatsByType before a same-shape, same-size comparison of top cards. The shape checks read
 * cards by position, so they rely on the order addCard keeps.
 */
package app.game;

public final class TlmnHand extends CardList {

    /**
     * Tie-break order for equal ranks: col 0, 1 and 2 rank 1, 2 and 3, and any other col ranks 0,
     * below them all.
     */
    private static byte suitRank(byte suit) {
        switch (suit) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    // ranks are shifted so that 3 is the lowest and 2 the highest
    public static boolean isLessThan(Card first, Card second) {
        // Row 3 shifts to 0 and row 2 to 12, so a 3 is less than a 2; equal shifted ranks fall to
        // the col check.
        if ((byte) ((first.row - 3 + 13) % 13) < (byte) ((second.row - 3 + 13) % 13))
            return true;
        //if row are same then compare col
        return ((byte) ((first.row - 3 + 13) % 13) == (byte) ((second.row - 3 + 13) % 13)) && (suitRank(first.col) < suitRank(second.col));
    }

    @Override
    public final void addCard(Card card) {
        // Inserts before the first card that is not less than the new one; adding a 5 to a hand of
        // 4, 6 puts it at index 1.
        for (int i = 0; i < size(); i++) {
            if (!isLessThan(get(i), card)) {
                add(i, card);
                return;
            }
        }
        add(card);
    }

    private boolean isPair() {
        if (size() != 2)
            return false;
        return (get(0).row == get(1).row);
    }

    private boolean isTriple() {
        if (size() != 3)
            return false;
        return (get(0).row == get(1).row) && (get(0).row == get(2).row);
    }

    public final boolean isQuad() {
        if (size() != 4)
            return false;
        for (int i = 1; i < 4; i++) {
            if (get(0).row != get(i).row)
                return false;
        }
        return true;
    }

    /**
     * Needs three or more cards whose shifted ranks rise by exactly one, so 3, 4, 5 passes while a
     * repeated rank fails.
     */
    private boolean isStraight() {
        if (size() < 3)
            return false;
        if (get(size() - 1).row == 2)//a straight may not end with a 2
            return false;
        for (int i = 1; i < size(); i++) {
            if (((byte) ((get(i - 1).row - 3 + 13) % 13) + 1) != (byte) ((get(i).row - 3 + 13) % 13))
                return false;
        }
        return true;
    }

    /**
     * Checks pairs by position, then that each pair's first card is one shifted rank above the
     * previous pair's; sizes are left to the callers, so a lone pair also passes.
     */
    public final boolean isConsecutivePairs() {
        if (size() % 2 == 1)
            return false;
        if (get(size() - 1).row == 2)//consecutive pairs may not end with a 2
            return false;
        for (int i = 0; i < size() / 2; i++) {
            if (get(i * 2).row != get(i * 2 + 1).row)
                return false;
        }
        for (int i = 1; i < size() / 2; i++) {
            if (((byte) ((get((i * 2 - 2)).row - 3 + 13) % 13) + 1) != (byte) ((get(i * 2).row - 3 + 13) % 13))
                return false;
        }
        return true;
    }

    /**
     * Twelve cards form six same-row pairs by position, with no need for consecutive ranks, and
     * four of one row count as two pairs.
     */
    private boolean isSixPairs() {
        if (size() != 12)
            return false;
        for (int i = 0; i < size() / 2; i++) {
            if (get(i * 2).row != get(i * 2 + 1).row)
                return false;
        }
        return true;
    }

    private boolean isSingleTwo() {
        boolean oneCard = (size() == 1);
        return oneCard && (get(0).row == 2);
    }

    /**
     * Checks run in this order and the first match wins; 0 means the cards form no playable shape,
     * which includes an empty hand.
     */
    public final byte getType() {
        boolean oneCard = (size() == 1);
        if (oneCard)
            return 1;

        if (isPair())
            return 2;

        if (isTriple())
            return 3;

        if (isQuad())
            return 4;

        if (isStraight())
            return 5;

        boolean three_consecutive_pairs = (size() == 6) && isConsecutivePairs();
        if (three_consecutive_pairs)
            return 6;

        boolean four_consecutive_pairs = (size() == 8) && isConsecutivePairs();
        if (four_consecutive_pairs)
            return 7;

        boolean five_consecutive_pairs = (size() == 10) && isConsecutivePairs();
        if (five_consecutive_pairs)
            return 8;

        if (isSixPairs())
            return 9;

        return 0;
    }

    public final int[] rankCounts() {
        // number of cards per shifted rank
        int[] rankCounts = new int[14];
        for (Card card : this) {
            rankCounts[(byte) ((card.row - 3 + 13) % 13)] += 1;
        }
        return rankCounts;
    }

    /**
     * An invalid hand never beats anything. Past the special rules, the hands need the same size
     * and type, and this hand's top card, its last, must not be less than the other's.
     */
    public final boolean beats(TlmnHand other) {
        //if this hand input not valid
        if (getType() == 0)
            return false;
        if (beatsByType(other))
            return true;
        if (size() != other.size() || (getType() != other.getType()))
            return false;
        return !isLessThan(get(size() - 1), other.get(other.size() - 1));
    }

    /**
     * Only runs of three or four pairs and quads have special rules; five-pair runs and six pairs
     * can only beat a hand of their own type and size.
     */
    private boolean beatsByType(TlmnHand other) {
        boolean three_consecutive_pairs = (size() == 6) && isConsecutivePairs();
        if (three_consecutive_pairs) {
            boolean other_single_two = (other.isSingleTwo());
            if (other_single_two)
                return true;

            boolean other_three_consecutive_pairs;
            other_three_consecutive_pairs = (other.size() == 6) && other.isConsecutivePairs();
            // A three-pair run beats a single 2 or a lower three-pair run, but not a pair of 2s.
            return (other_three_consecutive_pairs && !isLessThan(get(size() - 1), other.get(other.size() - 1)));
        } else if (this.isQuad()) {
            boolean other_single_two = (other.isSingleTwo());
            if (other_single_two)
                return true;
            boolean other_single_pair;
            // A quad also beats a pair of 2s and any three-pair run, and then a lower quad.
            other_single_pair = (other.isPair() && other.get(0).row == 2);
            if (other_single_pair)
                return true;

            boolean other_three_consecutive_pairs;
            other_three_consecutive_pairs = (other.size() == 6) && other.isConsecutivePairs();
            if (other_three_consecutive_pairs)
                return true;

            if (!other.isQuad())
                return false;

            return (!isLessThan(this.get(size() - 1), other.get(other.size() - 1)));
        } else {
            boolean four_consecutive_pairs = (size() == 8) && isConsecutivePairs();
            // Four pairs in a row beat a single 2, a pair of 2s, any three-pair run, any quad, and
            // a lower four-pair run.
            if (four_consecutive_pairs) {
                boolean other_single_two = (other.isSingleTwo());
                if (other_single_two)
                    return true;

                boolean other_single_pair;
                other_single_pair = (other.isPair() && other.get(0).row == 2);
                if (other_single_pair)
                    return true;

                boolean other_three_consecutive_pairs;
                other_three_consecutive_pairs = (other.size() == 6) && other.isConsecutivePairs();
                if (other_three_consecutive_pairs)
                    return true;

                boolean other_quad = other.isQuad();
                if (other_quad)
                    return true;

                boolean other_four_consecutive_pairs;
                other_four_consecutive_pairs = (other.size() == 8) && other.isConsecutivePairs();
                if (!other_four_consecutive_pairs)
                    return false;

                return !isLessThan(get(size() - 1), other.get(other.size() - 1));
            } else
                return false;
        }
    }

}
