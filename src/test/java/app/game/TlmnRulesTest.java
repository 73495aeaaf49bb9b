/*
 * Plain JUnit tests of TlmnHand, with no Android runtime. Hands are built from two-digit card
 * codes. The tests check the sort order within a hand, the type number getType gives for each
 * shape (0 for no valid hand), and beats. beats compares hands of one type and length by top card
 * and suit, and lets bombs beat 2s and weaker bombs.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Tien len's hand rules (TlmnHand): order, hand types, and which hand beats which. Cards are
 * row * 10 + col: row 1 ace .. 13 king, col 3 spades (lowest), 0 clubs, 1 diamonds, 2 hearts. */
public class TlmnRulesTest {
    static TlmnHand hand(int... cards) {
        TlmnHand h = new TlmnHand();
        // The code is split by integer division, e.g. 132 gives row 13 (king) and col 2 (hearts).
        for (int c : cards) h.addCard(new Card((byte) (c / 10), (byte) (c % 10)));
        return h;
    }

    @Test
    public void sortsThreeLowTwoHighSpadesLowest() {
        // Sorted lowest first: the 3 of spades, the 3 of clubs, the king, the ace, and the 2 last
        // as the highest.
        TlmnHand h = hand(22, 11, 30, 33, 132);
        int[] order = {33, 30, 132, 11, 22};
        for (int i = 0; i < order.length; i++) assertEquals(order[i], h.get(i).row * 10 + h.get(i).col);
    }

    @Test
    public void handTypes() {
        // Types 1–4 are single, pair, triple and quad, and 5 is a straight. Types 6 and 7 are
        // three and four consecutive pairs. Type 9 is six pairs, here of ranks 3 5 7 9 J K, which
        // are not consecutive.
        assertEquals(1, hand(22).getType());
        assertEquals(2, hand(50, 52).getType());
        assertEquals(3, hand(50, 52, 53).getType());
        assertEquals(4, hand(70, 71, 72, 73).getType());
        assertEquals(5, hand(120, 131, 10).getType());       // Q K A
        assertEquals(0, hand(131, 10, 22).getType());        // K A 2 is no straight
        assertEquals(6, hand(30, 31, 40, 41, 50, 53).getType());
        assertEquals(7, hand(30, 31, 40, 41, 50, 53, 60, 61).getType());
        assertEquals(0, hand(30, 31, 40, 41, 60, 61).getType()); // pairs not consecutive
        assertEquals(9, hand(30, 31, 50, 51, 70, 71, 90, 91, 110, 111, 130, 131).getType());
        assertEquals(0, hand(30, 51).getType());
    }

    @Test
    public void sameTypeBeatsOnTopCardAndSuit() {
        assertTrue(hand(52).beats(hand(50)));                // 5 hearts over 5 clubs
        assertFalse(hand(53).beats(hand(50)));
        // Same type and length: the 8 of clubs tops the 7 of hearts, so the higher rank wins
        // before the suit is weighed.
        assertTrue(hand(60, 70, 80).beats(hand(50, 60, 72)));
        assertFalse(hand(60, 70, 80, 90).beats(hand(50, 60, 70))); // another length
        assertFalse(hand(90, 91).beats(hand(100)));          // another type
        assertFalse(hand(30, 51).beats(hand(40)));           // no hand at all
    }

    @Test
    public void bombsChopTwos() {
        // Three pairs beat a single 2 only. A quad beats a pair of 2s and three pairs, but not a
        // quad of higher rank. Four pairs beat a quad.
        TlmnHand threePairs = hand(30, 31, 40, 41, 50, 53), quad = hand(70, 71, 72, 73);
        TlmnHand fourPairs = hand(30, 31, 40, 41, 50, 53, 60, 61);
        assertTrue(threePairs.beats(hand(22)));
        assertFalse(threePairs.beats(hand(22, 23)));
        assertTrue(quad.beats(hand(22, 23)));
        assertTrue(quad.beats(threePairs));
        assertFalse(quad.beats(hand(80, 81, 82, 83)));
        assertTrue(fourPairs.beats(quad));
        assertFalse(threePairs.beats(quad));
    }
}
