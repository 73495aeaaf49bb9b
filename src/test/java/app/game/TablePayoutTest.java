/*
 * Robolectric tests of the money moved at the end of a round. Each test builds a game's table
 * activity and waits through StandInPlayers.built for its table. It seats hosts with loadPlayers,
 * sets hands and stakes directly on the table's state, and triggers the payout. Money is read from
 * the current user's wallet for the local seat and from the seat's chips for the others. The two
 * betting-round tests poll, because the pot is paid some time after endRound returns.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.LiengTableActivity;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.PokerTableActivity;

/** What the client pays at the end of a Ba cay round, of a Mau binh comparison and of a betting
 * round (Lieng's, Poker's). */
@RunWith(RobolectricTestRunner.class)
public class TablePayoutTest {
    /** The table of an activity with the local player "tester" on seat 0 and the others seated. */
    private static BaseGameTable table(Class<? extends GameTableActivity> cls, GameHost... others) throws InterruptedException {
        // The name is set before the activity is built, so that the host named "tester" is taken
        // as the local seat.
        GameSession.getInstance().getCurrentUser().setName("tester");
        GameTableActivity activity = Robolectric.buildActivity(cls).setup().get();
        StandInPlayers.built(activity);
        BaseGameTable table = activity.table;
        table.loadPlayers(Arrays.asList(others));
        return table;
    }

    private static <T extends CardList> T cards(T hand, int... rs) {
        // Arguments come in pairs of (row, col). An odd count throws at rs[i + 1].
        for (int i = 0; i < rs.length; i += 2) hand.add(new Card((byte) rs[i], (byte) rs[i + 1]));
        return hand;
    }

    private static int money(TweenedSprite seat) {
        return seat.isLocalPlayer ? GameSession.getInstance().getCurrentUser().getMoney() : seat.chips;
    }

    @Test
    public void bacayPlayersPlayTheHostWhoseLossIsCappedAtItsMoney() throws Exception {
        CardTable table = (CardTable) table(BacayTableActivity.class,
                new GameHost("tester", 400, 0, 0, "a", 0, false),
                new GameHost("p1", 3000, 1, 1, "a", 0, false),
                new GameHost("p2", 3000, 2, 1, "a", 0, false));
        BacayTableActivity activity = (BacayTableActivity) table.tableView;
        // Seat 1 stakes 1000 and seat 2 stakes 500 against the host on seat 0.
        activity.onScoreChanged(1, 1000);
        activity.onScoreChanged(2, 500);
        BetRoundManager state = (BetRoundManager) table.gameState;
        state.placeBet(cards(new BacayHand(), 1, 0, 2, 1, 4, 2));   // the host's 7
        table.placeCards(1, cards(new BacayHand(), 2, 0, 3, 3, 4, 1)); // 9 beats it
        table.placeCards(2, cards(new BacayHand(), 1, 1, 1, 2, 3, 0)); // 5 loses
        table.placeCards(-1, null);
        assertEquals(100, state.phase);
        // Seat 1 gets 1000 less 5%, 950, in full. The host takes 500 at 95%, 475, and pays 1000, a
        // net loss of 525. It holds only 400, so its loss stops there.
        assertEquals(3000 + 950, money(state.getSeat(1)));   // 95% of its 1000 stake
        assertEquals(3000 - 500, money(state.getSeat(2)));
        assertEquals(0, money(state.getSeat(0)));            // owes 1000 - 475, has 400
    }

    @Test
    public void maubinhDuelsMultiplyTheStakeByTheWinningGroupAndAnOutrightWinByRank() throws Exception {
        TableController table = (TableController) table(MaubinhTableActivity.class,
                new GameHost("tester", 10000, 0, 0, "a", 0, false),
                new GameHost("p1", 10000, 1, 1, "a", 0, false));
        PlayerSlots state = (PlayerSlots) table.gameState;
        // Mode is the stake unit: x6, x16 and x10 of 100 give 600, 1600 and 1000.
        state.mode = 100;
        // Front trips, middle quads, back straight flush against a pair, two pairs and a straight.
        state.getSlot(0).entries = cards(new MaubinhHand(), 5, 0, 5, 1, 5, 2, 13, 0, 13, 1, 13, 2, 13, 3,
                2, 0, 6, 3, 7, 3, 8, 3, 9, 3, 10, 3);
        state.getSlot(1).entries = cards(new MaubinhHand(), 3, 0, 3, 1, 4, 0, 12, 0, 12, 1, 11, 0, 11, 1,
                2, 1, 7, 2, 8, 2, 9, 0, 10, 1, 11, 2);
        state.balanceBets();
        // Groups 0, 1 and 2 are the front, middle and back, each settled as its own duel.
        for (int group = 0; group < 3; group++) state.resolveDuels(group);
        int paid = 600 + 1600 + 1000;                         // x6 front, x16 middle, x10 back
        assertEquals(10000 - paid, money(state.getSlot(1)));
        // The winner gets 95% of each loss: 570 + 1520 + 950 = 3040.
        assertEquals(10000 + 570 + 1520 + 950, money(state.getSlot(0)));

        state.getSlot(1).chips = 2000;
        state.getSlot(0).ready = true;                        // its hand won outright, rank 5: x39
        state.distributeWinnings(5);
        // Rank 5 pays 39 × 100 = 3900, but the loser holds 2000. The winner gets 95% of the 2000,
        // which is 1900.
        assertEquals(0, money(state.getSlot(1)));             // 3900 owed, 2000 held
        assertEquals(10000 + 3040 + 1900, money(state.getSlot(0)));
    }

    @Test
    public void pokersPotGoesToTheBetterFiveCardsOfOneType() throws Exception {
        PokerGame table = (PokerGame) table(PokerTableActivity.class,
                new GameHost("tester", 1000, 0, 0, "a", 0, false),
                new GameHost("p1", 1000, 1, 1, "a", 0, false));
        // Shared cards of ranks 3 3 J 8 2. Each seat's best five uses the pair of 3s, J and its
        // high card; the ace outranks the king.
        cards(((PlayerSeatList) table.gameState).seatState, 3, 0, 3, 1, 11, 2, 8, 3, 2, 0);
        table.gameState.slots[0].entries = cards(new CardList(), 13, 1, 4, 2);   // 3 3 K J 8
        table.gameState.slots[1].entries = cards(new CardList(), 1, 3, 9, 0);    // 3 3 A J 9
        // Stakes are set without taking them from the wallets, so the winner ends at 1000 + 400
        // and the loser stays at 1000.
        table.staked[0] = table.staked[1] = 200;
        table.endRound();
        for (long end = System.currentTimeMillis() + 3000; money(table.gameState.slots[1]) == 1000; Thread.sleep(20))
            assertTrue("the pot not paid", System.currentTimeMillis() < end);
        assertEquals(1400, money(table.gameState.slots[1]));
        assertEquals(1000, money(table.gameState.slots[0]));
    }

    @Test
    public void theBettingPotGoesToTheStrongestSeatNotFoldedATieToTheLowerSeat() throws Exception {
        LiengTable table = (LiengTable) table(LiengTableActivity.class,
                new GameHost("tester", 1000, 0, 0, "a", 0, false),
                new GameHost("p1", 1000, 1, 1, "a", 0, false),
                new GameHost("p2", 1000, 2, 1, "a", 0, false));
        // Only the first card's score is set; the other two cards are the same for every seat.
        int[] strengths = { 5, 9, 5 };
        for (int i = 0; i < 3; i++) {
            Card first = new Card((byte) 2, (byte) 0);
            first.score = strengths[i];
            table.gameState.slots[i].entries = cards(new CardList(), 3, 0, 4, 0);
            table.gameState.slots[i].entries.add(0, first);
        }
        table.folded[1] = true;                               // the strongest folded
        table.staked[0] = table.staked[1] = table.staked[2] = 200;
        table.endRound();
        for (long end = System.currentTimeMillis() + 3000; money(table.gameState.slots[0]) == 1000; Thread.sleep(20))
            assertTrue("the pot not paid", System.currentTimeMillis() < end);   // paid once gathered
        // Seat 1 (score 9) folded, and seats 0 and 2 tie at 5. The lower seat, 0, takes the pot of
        // 600: 1000 + 600 = 1600.
        assertEquals(1600, money(table.gameState.slots[0]));  // 5 ties 5: the lower seat
        assertEquals(1000, money(table.gameState.slots[2]));
        assertEquals(100, table.gameState.phase);
    }
}
