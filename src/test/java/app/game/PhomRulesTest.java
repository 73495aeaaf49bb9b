package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Phom's combination search (CombinationSearch): sets and runs, taken cards, least deadwood. */
public class PhomRulesTest {
    /** Cards are row * 10 + col; a negative one is a taken card (score 1). */
    static CombinationSearch hand(int... cards) {
        CombinationSearch h = new CombinationSearch();
        for (int c : cards) {
            Card g = new Card((byte) (Math.abs(c) / 10), (byte) (Math.abs(c) % 10));
            if (c < 0) g.score = 1;
            h.addCard(g);
        }
        return h;
    }

    @Test
    public void setsAndRuns() {
        assertTrue(hand(50, 51, 52).isRunSequence());        // a set of three 5s
        assertTrue(hand(72, 52, 62).isRunSequence());        // 5 6 7 of one suit, kept in row order
        assertFalse(hand(50, 61, 72).isRunSequence());       // a run needs one suit
        assertFalse(hand(50, 70, 80).isRunSequence());
    }

    @Test
    public void takenCardsMustSitInSeparateGroups() {
        assertTrue(hand(-50, 51, 52, 90, 130).isWinningHand());
        assertFalse(hand(-50, 61, 72, 90).isWinningHand());  // the taken 5 fits no group
        assertFalse(hand(-50, -51, 52).isWinningHand());     // two taken cards in one set
        assertTrue(hand(-50, 51, 52, -91, 101, 111).isWinningHand());
    }

    @Test
    public void leastDeadwoodMarksGroups() {
        CombinationSearch h = hand(20, 21, 22, 92, 102, 112, 130, 13);
        h.findMinimumDeadwood();
        assertEquals(14, h.bestCost);                        // K + A left over
        for (Card c : h) assertEquals(c.row == 13 || c.row == 1, c.flags == 0);
        assertEquals(h.get(1).flags, h.get(3).flags);            // the three 2s, one group
        assertEquals(h.get(4).flags, h.get(6).flags);            // 9 10 J of hearts, another
        assertFalse(h.get(1).flags == h.get(4).flags);
    }
}
