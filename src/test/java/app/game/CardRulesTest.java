/*
 * Builds small hands directly from rank and suit numbers, with no table or server, and checks each
 * game's scoring against fixed expected values. Every hand type used here takes cards through
 * addCard or add, then reports a rank, a type, a score, a value or a comparison sign.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The pure card rules of Poker, Xi to, Ba cay, Xi dzach and Mau binh. Cards are "rank/suit", A=1. */
public class CardRulesTest {
    /**
     * Reads rs as rank, suit pairs, so an odd count throws on the missing suit; it returns the
     * same hand so a test can build it and call it in one expression.
     */
    private static <T extends CardList> T hand(T h, int... rs) {
        for (int i = 0; i < rs.length; i += 2) h.addCard(new Card((byte) rs[i], (byte) rs[i + 1]));
        return h;
    }

    @Test
    public void pokerRatesSevenCards() {
        // A to 5, all of suit 2, is both straight and flush among seven cards and rates 8.
        assertEquals(8, hand(new CardHand(), 1,2, 2,2, 3,2, 4,2, 5,2, 9,0, 13,1).handRank());
        assertEquals(7, hand(new CardHand(), 9,0, 9,1, 9,2, 9,3, 5,2, 6,0, 13,1).handRank());
        assertEquals(6, hand(new CardHand(), 9,0, 9,1, 9,2, 4,3, 4,2, 6,0, 13,1).handRank());
        // Two trips, nines and fours, still rate 6, the same as trips with a separate pair.
        assertEquals(6, hand(new CardHand(), 9,0, 9,1, 9,2, 4,3, 4,2, 4,0, 13,1).handRank());
        assertEquals(5, hand(new CardHand(), 2,3, 7,3, 9,3, 11,3, 13,3, 6,0, 13,1).handRank());
        // 10, J, Q, K and A make a straight, so the ace counts high here.
        assertEquals(4, hand(new CardHand(), 10,0, 11,1, 12,2, 13,3, 1,0, 3,1, 3,2).handRank());
        assertEquals(2, hand(new CardHand(), 10,0, 10,1, 12,2, 12,3, 1,0, 3,1, 5,2).handRank());
        assertEquals(0, hand(new CardHand(), 2,0, 4,1, 6,2, 8,3, 10,0, 12,1, 13,2).handRank());
    }

    @Test
    public void xitoRatesFiveCardsAcesHighAndKeepsThemSorted() {
        PokerHand straight = hand(new PokerHand(), 1,0, 10,1, 12,2, 11,3, 13,0);
        assertEquals(4, straight.getHandType());
        // After sorting, the ace sits at index 4, behind the king.
        assertEquals(1, straight.get(4).row);
        assertEquals(8, hand(new PokerHand(), 11,2, 7,2, 9,2, 8,2, 10,2).getHandType());
        assertEquals(5, hand(new PokerHand(), 7,1, 9,1, 11,1, 13,1, 1,1).getHandType());
        assertEquals(6, hand(new PokerHand(), 8,0, 8,1, 8,2, 12,0, 12,3).getHandType());
        assertEquals(2, hand(new PokerHand(), 8,0, 8,1, 12,2, 12,0, 1,3).getHandType());
        assertEquals(0, hand(new PokerHand(), 8,0, 9,1, 11,2, 12,0, 1,3).getHandType());
        // An ace ranks above a king.
        assertTrue(PokerHand.isLowerCard(new Card((byte) 13, (byte) 3), new Card((byte) 1, (byte) 0)));
        // At equal rank, suit 1 is below suit 2.
        assertTrue(PokerHand.isLowerCard(new Card((byte) 9, (byte) 1), new Card((byte) 9, (byte) 2)));
    }

    @Test
    public void bacayScoresTheLastDigitWithTenOnTop() {
        BacayHand h = new BacayHand();
        h.add(new Card((byte) 13, (byte) 0));
        h.add(new Card((byte) 5, (byte) 1));
        h.add(new Card((byte) 2, (byte) 2));
        assertEquals(10, h.getScore());
        h.set(2, new Card((byte) 1, (byte) 3));
        assertEquals(9, h.getScore());
        // suit order 0 < 3 < 2 < 1; an ace counts as 10 within its suit
        assertEquals(1, h.getHighestCard().col);
        assertTrue(BacayHand.isLowerCard(new Card((byte) 9, (byte) 2), new Card((byte) 1, (byte) 2)));
        // The nine of suit 1 is not below the king of suit 2, so suit is weighed before rank.
        assertFalse(BacayHand.isLowerCard(new Card((byte) 9, (byte) 1), new Card((byte) 13, (byte) 2)));
    }

    @Test
    public void xidzachHandValues() {
        // Two aces give the top value, 30.
        assertEquals(30, hand(new BlackjackHand(), 1,0, 1,1).getBestValue());
        // An ace with a queen gives 29.
        assertEquals(29, hand(new BlackjackHand(), 12,0, 1,1).getBestValue());
        // 6 plus an ace counted as 11 gives 17.
        assertEquals(17, hand(new BlackjackHand(), 6,0, 1,1).getTotal());
        // With three cards, 1 + 9 + 5 = 15, so the ace counts as 1.
        assertEquals(15, hand(new BlackjackHand(), 1,0, 9,1, 5,2).getTotal());
        // 10 + 9 + 5 = 24 is over 21 and is valued 10.
        assertEquals(10, hand(new BlackjackHand(), 13,0, 9,1, 5,2).getBestValue());
        // Five cards totalling 16 are valued 28.
        assertEquals(28, hand(new BlackjackHand(), 2,0, 3,1, 4,2, 2,3, 5,0).getBestValue());
        // Five cards totalling exactly 21 are still valued 28.
        assertEquals(28, hand(new BlackjackHand(), 2,0, 3,1, 4,2, 2,3, 10,0).getBestValue());
        // K + 5 = 15 is under 16 and is valued 9, while 18 on the next line keeps its total.
        assertEquals(9, hand(new BlackjackHand(), 13,0, 5,1).getBestValue());
        assertEquals(18, hand(new BlackjackHand(), 13,0, 8,1).getBestValue());
    }

    @Test
    public void maubinhGroupsAndMisarrangement() {
        // front 2 2 2 (trips), middle 3 4 5 6 7 straight, back K K K 9 9 full house
        MaubinhHand ok = new MaubinhHand();
        // Suits cycle as size() % 4, so no five-card group here is a flush.
        for (int r : new int[] {2, 2, 2, 3, 4, 5, 6, 7, 13, 13, 13, 9, 9})
            ok.add(new Card((byte) r, (byte) (ok.size() % 4)));
        assertEquals(3, ok.getGroup(0).getType());
        assertEquals(4, ok.getGroup(1).getType());
        assertEquals(6, ok.getGroup(2).getType());
        assertFalse(ok.hasStrongerGroup());
        // front beats middle by type: misarranged
        MaubinhHand bad = new MaubinhHand();
        // The front A A 5 is a pair, and the middle 2 3 8 9 J has no pair.
        for (int r : new int[] {1, 1, 5, 2, 3, 8, 9, 11, 13, 13, 12, 12, 6})
            bad.add(new Card((byte) r, (byte) (bad.size() % 4)));
        assertTrue(bad.hasStrongerGroup());
        // same types, higher pair in front
        Hand low = hand(new Hand(), 4,0, 4,1, 9,2, 10,0, 12,1), high = hand(new Hand(), 1,0, 1,1, 3,2);
        // Both hands have pair type 1, and the aces in front beat the fours.
        assertEquals(1, high.compareWith(1, low));
        assertEquals(4, hand(new Hand(), 1,0, 2,1, 3,2, 4,3, 5,0).getType());
        // A-K-Q-J-10 beats the king-high straight 9 to K.
        assertEquals(1, hand(new Hand(), 1,0, 13,1, 12,2, 11,3, 10,0).compareWith(4, hand(new Hand(), 9,0, 13,1, 12,2, 11,3, 10,1)));
        // 2-3-4-5-A is five high, under 2-3-4-5-6
        assertEquals(-1, hand(new Hand(), 1,0, 2,1, 3,2, 4,3, 5,0).compareWith(4, hand(new Hand(), 2,0, 3,1, 4,2, 5,3, 6,0)));
    }

    /** Poker's shared cards can give two hands one rank of trips or four: the pair of a full house,
     * then the other cards decide. */
    @Test
    public void tripsAndFoursOfOneRankCompareByTheOtherCards() {
        // The trips tie at seven, so the kings' pair beats the queens'.
        assertEquals(1, hand(new Hand(), 7,0, 7,1, 7,2, 13,0, 13,1).compareWith(6, hand(new Hand(), 7,0, 7,1, 7,2, 12,0, 12,1)));
        // The trips tie again, and the kickers 2 and 3 lose to 4 and 3.
        assertEquals(-1, hand(new Hand(), 7,0, 7,1, 7,2, 2,0, 3,1).compareWith(3, hand(new Hand(), 7,0, 7,1, 7,2, 4,0, 3,1)));
        // The four sevens tie, and the 9 kicker beats the 8.
        assertEquals(1, hand(new Hand(), 7,0, 7,1, 7,2, 7,3, 9,1).compareWith(7, hand(new Hand(), 7,0, 7,1, 7,2, 7,3, 8,1)));
    }
}
