/*
 * A card list kept in ascending order of the key (row + 10) % 13, which classifies itself and
 * compares with another hand. Row 3 has key 0, row 1 key 11 and row 2 key 12, so a row-2 card
 * sorts last. isStraight, handType and beats read cards by position and take the last card as the
 * highest, so they depend on that order.
 */
package app.game;

public final class XamHand extends CardList {
    @Override
    public final void addCard(Card card) {
        // The new card goes before the first card whose key is not smaller, so among equal keys it
        // lands first, and it is appended when every key is smaller. Example: keys [0, 5, 11] and
        // a row-1 card with key 11 insert at index 2.
        for (int i = 0; i < this.size(); ++i) {
            boolean breakLoop = false;
            int cur0 = this.get(i).row;
            byte b0 = (byte) ((cur0 + 10) % 13);
            int new0 = card.row;
            byte b1 = (byte) ((new0 + 10) % 13);

            // compare sort keys
            if (b0 < b1) {
                breakLoop = true; // keep looking to next
            }
            if (!breakLoop) {
                // insert before i
                this.add(i, card);
                return;
            }
        }
        this.add(card);
    }

    private boolean isPair() {
        if (this.size() != 2) return false;
        return this.get(0).row == this.get(1).row;
    }

    private boolean isTriple() {
        int count = this.size();
        if (count == 3) {
            int r0 = this.get(0).row;
            int r1 = this.get(1).row;
            if (r0 == r1) {
                // The third card is also compared with the first card's row.
                int r2 = this.get(0).row;
                int r3 = this.get(2).row;
                if (r2 == r3) return true;
            }
        }
        return false;
    }

    public final boolean isFourOfAKind() {
        int count = this.size();
        if (count != 4) return false;
        for (int i = 1; i < 4; i++) {
            int r1 = this.get(0).row;
            if (r1 != this.get(i).row)
                return false;
        }
        return true;
    }

    private boolean isStraight() {
        if (this.size() < 3) return false;
        // A hand ending in row 2 starts as not a run, so a row-2 card can only complete the low
        // form checked below.
        boolean run = this.get(this.size() - 1).row != 2;
        for (int i = 1; i < this.size(); i++) {
            int cardPrev = this.get(i - 1).row;
            int prevRow = (byte) ((cardPrev + 10) % 13);
            int diff = prevRow + 1;

            int cardCur = this.get(i).row;
            int expected = (byte) ((cardCur + 10) % 13);
            // Each key must be exactly one more than the one before; the first gap ends the check.
            if (diff != expected) {
                run = false;
                break;
            }
        }

        if (run)
            return true;
        else if (this.get(this.size() - 1).row == 2) {
            // straight 'low' (A, 2, 3..)
            int cnt = this.size() - 2;
            // In the low form the final row-2 card and a row-1 card just before it are skipped,
            // and the rest must be rows 3, 4, 5 in order. Example: [3, 4, 1, 2] skips the 2 and
            // the 1, finds rows 3 and 4 and returns true.
            if (this.get(cnt).row == 1) {
                cnt--;
            }
            for (int i = 0; i <= cnt; i++)
                if (this.get(i).row != i + 3)
                    return false;
            return true;
        } else
            return false;
    }

    /**
     * Checks run in this order and the first that holds wins; a hand matching none, including an
     * empty one, gives 0.
     */
    public final byte handType() {
        byte r = 0;
        // Singleton, pair, triple, four-of-a-kind
        if (this.size() == 1) {
            r = 1;
        } else if (this.isPair()) {
            r = 2;
        } else if (this.isTriple()) {
            r = 3;
        } else if (this.isFourOfAKind()) {
            r = 4;
        }
        // Straight
        else if (this.isStraight()) {
            r = 5;
        }
        return r;
    }

    /**
     * Counts the cards of each rank, indexed by sort key.
     */
    public final int[] rankCounts() {
        // For non-negative rows the key lies from 0 to 12, so index 13 stays 0.
        int[] ranks = new int[14];
        for (final Card c : this)
            ranks[(byte) ((c.row + 10) % 13)]++;
        return ranks;
    }

    /**
     * Returns true only when this hand's top key is strictly greater than hand2's, so equal tops
     * give false. When this hand is a straight, a final row-2 card and then a row-1 card are
     * stepped over in both hands. Both hands must be non-empty; types and sizes are not compared.
     */
    public final boolean beats(final XamHand hand2) {
        int first = this.size() - 1;
        int second = hand2.size() - 1;

        if (this.isStraight()) {
            if (this.get(first).row == 2) {
                first--;
                if (this.get(first).row == 1) first--;
            }
            if (hand2.get(second).row == 2) {
                second--;
                if (hand2.get(second).row == 1) second--;
            }
        }
        // Example: [3, 4, 5] has top key 2, and hand2 [3, 4, 1, 2] steps back to row 4 with key 1,
        // so 1 < 2 and this hand wins.
        return (byte) ((hand2.get(second).row + 10) % 13) < (byte) ((this.get(first).row + 10) % 13);
    }
}
