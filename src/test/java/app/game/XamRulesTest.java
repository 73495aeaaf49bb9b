package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Xam's hand rules (XamHand): order by rank only, hand types with the low straight, and beats. */
public class XamRulesTest {
    static XamHand hand(int... cards) {
        XamHand h = new XamHand();
        for (int c : cards) h.addCard(new Card((byte) (c / 10), (byte) (c % 10)));
        return h;
    }

    @Test
    public void sortsThreeLowTwoHigh() {
        XamHand h = hand(22, 11, 130, 30);
        int[] rows = {3, 13, 1, 2};
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], h.get(i).row);
    }

    @Test
    public void handTypes() {
        assertEquals(1, hand(22).handType());
        assertEquals(2, hand(90, 93).handType());
        assertEquals(3, hand(90, 93, 91).handType());
        assertEquals(4, hand(90, 91, 92, 93).handType());
        assertEquals(5, hand(110, 120, 130, 10).handType()); // J Q K A
        assertEquals(5, hand(10, 20, 30, 40).handType());    // A 2 3 4, the low straight
        assertEquals(0, hand(120, 130, 10, 20).handType());  // Q K A 2
        assertEquals(0, hand(30, 40, 60).handType());
    }

    @Test
    public void beatsOnStrictlyHigherTopIgnoringSuit() {
        assertTrue(hand(22).beats(hand(12)));
        assertFalse(hand(53).beats(hand(52)));                // same rank: no
        assertTrue(hand(50, 60, 70).beats(hand(10, 20, 30))); // low straight tops at 3
        assertFalse(hand(10, 20, 30).beats(hand(40, 50, 60)));
    }
}
