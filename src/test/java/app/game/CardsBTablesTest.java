package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.shadows.ShadowToast;
import java.util.stream.IntStream;

import standin.GameServer;
import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.LiengTableActivity;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.PokerTableActivity;
import talmelin.gamehd.XiDzachTableActivity;
import talmelin.gamehd.XitoTableActivity;

/** The jobs of Poker, Xi to, Lieng, Ba cay, Mau binh and Xi dzach through their tables against the
 * stand-in server: each deals at a start (25) to the players who entered its game (69). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CardsBTablesTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();
    private StandInPlayers other;
    /** The table opened, left at the test's end: its idle timer, still running, hears nothing once
     * a later table takes the session, and after three unanswered heartbeats closes the connection. */
    private ActivityController<? extends GameTableActivity> table;

    @Before
    public void start() throws Exception {
        server = StandInPlayers.serve();
    }

    @After
    public void stop() throws Exception {
        if (session.connection != null) session.connection.close();  // first, as TlmnXamTablesTest
        if (table != null) table.pause().stop().destroy();
        if (other != null) other.close();
        server.stop();
    }

    /** Presses a button once it shows, laid out on the screen. The handlers lay the buttons out on
     * the reader thread after the state the tests wait for, so that work is given time to end first. */
    private static void press(ActionButton button) throws InterruptedException {
        Thread.sleep(200);
        until(() -> button.visible && button.y >= 0);
        button.onTouch(new TouchEvent(1, 0, 0), 0, 0);
    }

    /** A finger's tap (down, up) on a button of the raise slider where it shows on the screen: its
     * place in the slider, which stands centred over the table. */
    private static void tap(GameTableActivity a, apz button) {
        tap(a, button.x + button.parent.x + 5, button.y + button.parent.y + 5);
    }

    private static void tap(GameTableActivity a, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            a.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Opens the table and enters its game (69), the stand-in counting the local player in it. */
    private <T extends GameTableActivity> T open(Class<T> cls, int game) throws InterruptedException {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        table = c;
        T a = c.get();
        until(() -> a.table != null && a.table.tableLoaded);
        send(69, (byte) game);
        until(() -> server.players.get("tester").game == game);
        return a;
    }

    /** The local player owns the table (seat 0); player2 sits at seat 1 in the same game, ready. */
    private <T extends GameTableActivity> T withPlayer2(Class<T> cls, int game) throws Exception {
        T a = open(cls, game);
        other = new StandInPlayers(server.getPort());
        other.sends(69, (byte) game);
        other.sends(43);
        until(() -> a.table.gameState.slots[1] != null && a.table.gameState.slots[1].state == 1);
        return a;
    }

    private void stake(int amount) throws Exception {
        stake(other, amount);
    }

    private static void stake(StandInPlayers p, int amount) throws Exception {
        p.sends(81, (byte) (amount >> 24), (byte) (amount >> 16), (byte) (amount >> 8), (byte) amount);
    }

    private static boolean turn(GameTableActivity a, int seat) {
        return a.table.gameState.phase == 3 && a.table.gameState.cursor == seat;
    }

    /** Waits till the client's money of both seats is the stand-in's (the pot or payout is in). */
    private void untilSettled(GameTableActivity a) throws InterruptedException {
        until(() -> money(a, 0) == server.money("tester") && money(a, 1) == server.money("player2"));
    }

    /** The local player starts the round and calls with nothing staked; player2 raises 1,000. */
    private void player2Raises1000(GameTableActivity a, BettingTable table) throws Exception {
        press(table.actionButtons.extraSlot);
        until(() -> turn(a, 0));
        press(table.actionButtons.slots[2]);
        until(() -> turn(a, 1));
        stake(1000);
        until(() -> turn(a, 0) && table.lastBet == 1000);
    }

    private static int money(GameTableActivity a, int seat) {
        TweenedSprite s = a.table.gameState.slots[seat];
        return s.isLocalPlayer ? GameSession.getInstance().getCurrentUser().getMoney() : s.chips;
    }

    private static void confirm(GameTableActivity a) {
        a.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
    }

    /** Poker from the table's Start: a call with nothing staked, player2's raise and the call; the
     * three cards come to the middle (31), the seats' stakes of that turn are cleared and the own two
     * cards stay. player2's all in, and the call that matches it carries the amount (122 [19000]).
     * With no stake left to make the other two cards come; the better five own and middle cards
     * (the type, then the cards; a tie to seat 0) take the pot, and the stand-in pays the same; Tiep
     * tuc clears the middle and the seats for the next round. */
    @Test
    public void pokerCallsAnAllInAndTheBestHandTakesThePot() throws Exception {
        PokerTableActivity a = withPlayer2(PokerTableActivity.class, 3);
        PokerGame table = (PokerGame) a.table;
        CardList board = ((PlayerSeatList) table.gameState).seatState;
        press(table.actionButtons.extraSlot);            // start (25)
        until(() -> turn(a, 0));
        press(table.actionButtons.slots[2]);             // call: nothing to match (122 [0])
        until(() -> turn(a, 1));
        stake(1000);                                      // player2 raises
        until(() -> turn(a, 0) && table.lastBet == 1000);
        press(table.actionButtons.slots[2]);             // call
        until(() -> turn(a, 0) && board.size() == 3);
        assertEquals(2, table.gameState.slots[0].drawables.size());
        for (int i = 0; i < 2; i++) assertEquals(0, ((BettingScene) table.gameState.slots[i]).currentBet);
        press(table.actionButtons.slots[2]);             // call
        until(() -> turn(a, 1));
        stake(-1);                                        // player2 all in: its 19,000 left
        until(() -> turn(a, 0) && table.lastBet == 19000);
        press(table.actionButtons.slots[2]);             // call
        until(() -> table.gameState.phase == 100);
        assertEquals(5, board.size());
        assertEquals(2, table.gameState.slots[0].drawables.size());
        assertEquals(40000, table.pot);                  // 1,000 and 19,000 each
        Hand[] best = new Hand[2];
        for (int i = 0; i < 2; i++) {
            CardHand hand = new CardHand();
            for (Card c : table.gameState.slots[i].entries) hand.addCard(c);
            for (Card c : board) hand.addCard(c);
            best[i] = hand.bestFive();
        }
        boolean second = CardHand.compare(best[1], best[0]) > 0;
        untilSettled(a);
        assertEquals(second ? 480000 : 520000, money(a, 0));
        assertEquals(second ? 40000 : 0, money(a, 1));
        press(table.actionButtons.slots[0]);             // continue (-66): the table is cleared
        until(() -> table.gameState.phase == 1);
        assertEquals(0, table.cardGroup.size() + table.gameState.slots[0].drawables.size());
    }

    /** Xi to: the local player's all in stakes what player2 can match (20,000; the rest stays with
     * the player), player2's call with all its money; the cards are dealt face up to five (31) and
     * shown (36), and the strongest (SeatList.findBestSeat) takes the pot. */
    @Test
    public void xitoAllInCalledTheStrongestHandTakesThePot() throws Exception {
        XitoTableActivity a = withPlayer2(XitoTableActivity.class, 2);
        BettingTable table = (BettingTable) a.table;
        press(table.actionButtons.extraSlot);
        until(() -> turn(a, 0));
        press(table.actionButtons.slots[0]);             // all in, asked first
        confirm(a);
        until(() -> turn(a, 1));
        stake(0);                                         // player2 calls with its 20,000
        until(() -> table.gameState.phase == 100);
        assertEquals(40000, table.pot);
        PokerHand[] hands = new PokerHand[2];
        for (int i = 0; i < 2; i++) {
            assertEquals(5, table.gameState.slots[i].entries.size());
            hands[i] = new PokerHand();
            for (Card c : table.gameState.slots[i].entries) hands[i].addCard(c);
        }
        untilSettled(a);
        boolean second = SeatList.beats(hands[1], hands[0]);
        assertEquals(second ? 480000 : 520000, money(a, 0));
        assertEquals(second ? 40000 : 0, money(a, 1));
    }

    /** Xi to with three seats: player2's all in (20,000) under player3's raise to 40,000, which
     * the local player calls; both then fold. player2 takes what each matched of its stake (the
     * whole pot went to it), the rest goes back, as the stand-in pays. */
    @Test
    public void xitoAnAllInUnderTheOthersStakesTakesOnlyWhatItMatched() throws Exception {
        XitoTableActivity a = withPlayer2(XitoTableActivity.class, 2);
        BettingTable table = (BettingTable) a.table;
        try (StandInPlayers player3 = new StandInPlayers(server.getPort(), 2, "player3", "secret33")) {
            player3.sends(43);
            until(() -> table.gameState.slots[2] != null && table.gameState.slots[2].state == 1);
            press(table.actionButtons.extraSlot);
            until(() -> turn(a, 0));
            press(table.actionButtons.slots[2]);         // call: nothing staked
            until(() -> turn(a, 1));
            stake(-1);                                    // player2 all in: 20,000
            until(() -> turn(a, 2));
            stake(player3, 40000);
            until(() -> turn(a, 0) && table.lastBet == 40000);
            press(table.actionButtons.slots[2]);         // call
            until(() -> turn(a, 0) && table.gameState.slots[0].entries.size() == 3);
            press(table.actionButtons.slots[3]);         // fold, asked first
            confirm(a);
            until(() -> turn(a, 2));
            stake(player3, -2);
            until(() -> table.gameState.phase == 100 && money(a, 2) == server.money("player3"));
            untilSettled(a);
            assertEquals(480000, money(a, 0));
            assertEquals(60000, money(a, 1));
            assertEquals(30000, money(a, 2));
        }
    }

    /** Lieng: the raise's slider and the all in's question, cancelled, leave the buttons up (they
     * hid only while the slider was open); a raise through the slider, then player2's fold: the
     * one seat left takes the pot back (119) and the stand-in agrees. */
    @Test
    public void liengCancelledRaisesKeepTheButtonsAndAFoldLeavesThePot() throws Exception {
        LiengTableActivity a = withPlayer2(LiengTableActivity.class, 6);
        BettingTable table = (BettingTable) a.table;
        ActionButton[] slots = table.actionButtons.slots;
        press(table.actionButtons.extraSlot);
        until(() -> turn(a, 0));
        press(slots[1]);                                  // raise: the slider opens over the buttons
        assertFalse(slots[2].visible);
        tap(a, table.touchHandler.buttonLarge);           // cancel
        assertTrue(slots[2].visible && slots[2].y > 0);
        press(slots[0]);                                  // all in, then no
        a.confirmDialog.contentView.findViewById(R.id.btnCancel).performClick();
        assertTrue(slots[0].visible && slots[0].y > 0);
        press(slots[1]);
        tap(a, table.touchHandler.buttonRight);           // +1,000
        tap(a, table.touchHandler.buttonSmall);           // OK (81 [1000])
        until(() -> turn(a, 1) && table.pot == 1000);
        assertEquals(499000, money(a, 0));
        stake(-2);                                        // player2 folds
        until(() -> table.gameState.phase == 100);
        untilSettled(a);
        assertEquals(500000, money(a, 0));
        assertEquals(20000, money(a, 1));
    }

    /** Ba cay: player2's stake made before the first deal stays (82); the own cards come face down
     * and each tap turns one up, the reveal (28) going once all are; the own seat keeps its three
     * (85, not 29). player2's reveal ends the round, paid against the host as the stand-in pays
     * it; continue (-65) brings the table back to its start (-66). */
    @Test
    public void bacayStakeBeforeTheDealTurningUpAndPayout() throws Exception {
        BacayTableActivity a = open(BacayTableActivity.class, 1);
        BetRoundManager s = (BetRoundManager) a.table.gameState;
        other = new StandInPlayers(server.getPort());
        other.sends(69, (byte) 1);
        stake(3000);
        until(() -> s.getSeat(1) != null && s.getSeat(1).rank == 3000);
        other.sends(43);
        until(() -> s.getSeat(1).state == 1);
        press(a.table.actionButtons.extraSlot);
        until(() -> s.phase == 2 && s.getCurrentPlayer().drawables.size() == 3);
        HandSeat me = s.getCurrentPlayer();
        for (DraggableItem card : me.drawables) {
            assertEquals(0, card.state);
            card.onTouch(new TouchEvent(0, 0, 0), 0, 0);
            card.onTouch(new TouchEvent(1, 0, 0), 0, 0);
        }
        until(() -> s.phase == 3);                        // 85: the own turn is over
        assertEquals(3, me.drawables.size());
        other.sends(28);
        until(() -> s.phase == 100);
        untilSettled(a);
        boolean won = s.getSeat(1).isRankedAbove(me);
        assertEquals(won ? 22850 : 17000, money(a, 1));
        assertEquals(won ? 497000 : 502850, money(a, 0));
        press(a.table.actionButtons.slots[0]);      // continue
        until(() -> s.phase == 1);
    }

    /** Ba cay: the slider's +, over the right seat's icon, is its own; a player's stake after a
     * round (its slider's OK: 81, then -65) goes on to the next
     * round as Tiep tuc does, the last round's cards off the table (they stayed, and the next
     * deal showed six a seat). */
    @Test
    @Config(qualifiers = "w705dp-h480dp-land-mdpi")       // the default window's table: 705 wide
    public void bacayStakeAfterARoundClearsTheTable() throws Exception {
        other = new StandInPlayers(server.getPort());     // seat 0: the host
        other.sends(69, (byte) 1);
        BacayTableActivity a = open(BacayTableActivity.class, 1);                   // seat 1
        BetRoundManager s = (BetRoundManager) a.table.gameState;
        send(43);
        until(() -> s.getSeat(1) != null && s.getSeat(1).state == 1);
        other.sends(25);
        press(a.table.actionButtons.slots[0]);            // Lat het (28)
        other.sends(28);
        until(() -> s.phase == 100);
        press(a.table.actionButtons.slots[3]);            // Cuoc: the slider
        GameScreen slider = ((CardTable) a.table).touchHandler;
        int stake = slider.currentValue;
        float x = slider.topSprite.x + slider.buttonRight.x + slider.buttonRight.width - 2, y = slider.topSprite.y + slider.buttonRight.y + 20;
        assertTrue(Arrays.stream(a.table.seats).anyMatch(seat -> seat.visible && ((BaseScene.TouchArea) seat).contains(x, y)));
        tap(a, x, y);                                     // +, at its end over the right seat's icon
        until(() -> slider.currentValue == stake + GameScreen.step);
        tap(a, slider.buttonSmall);                       // OK
        until(() -> s.phase == 1);
        assertEquals(0, s.getSeat(0).drawables.size() + s.getSeat(1).drawables.size());
    }

    /** Mau binh: the arranged hand going in (28) is answered for its seat (85), so its button
     * goes; with player2's hand in, the duels are paid as the stand-in pays them, and continue
     * (-65) brings the table back to its start (-66). */
    @Test
    public void maubinhArrangedHandsAreComparedAndPaid() throws Exception {
        MaubinhTableActivity a = withPlayer2(MaubinhTableActivity.class, 15);
        PlayerSlots s = (PlayerSlots) a.table.gameState;
        press(a.table.actionButtons.extraSlot);
        byte[] hand = other.awaits(26);
        until(() -> s.phase == 2 && a.table.actionButtons.slots[0].y > 0);    // the deal sets the phase, then Xep xong
        press(a.table.actionButtons.slots[0]);
        if (a.confirmDialog != null) confirm(a);       // a weaker back than middle asks first
        until(() -> s.getCurrentSlot().isTurn && a.table.actionButtons.slots[0].y < 0);
        other.sends(28, hand);
        until(() -> s.getSlot(1).ready);                 // 36: the hands are in
        Thread.sleep(3000);                               // a group shown every 800 ms, 7.2 s for two
        until(() -> s.phase == 100);
        untilSettled(a);
        press(a.table.actionButtons.slots[0]);
        until(() -> s.phase == 1);
    }

    /** A seat whose money can't cover the table money (raised to 25,000, over player2's 20,000) is
     * not dealt at the start: it is told it is not ready (44 [1, 2]) and the round is the owner's
     * alone, player2's money untouched. */
    @Test
    public void aSeatThatCannotCoverTheStakeIsNotDealt() throws Exception {
        MaubinhTableActivity a = withPlayer2(MaubinhTableActivity.class, 15);
        PlayerSlots s = (PlayerSlots) a.table.gameState;
        send(47, (byte) 0, (byte) 0, (byte) 0x61, (byte) 0xa8, (byte) 4);   // the table money: 25,000
        until(() -> s.mode == 25000);
        press(a.table.actionButtons.extraSlot);           // start
        until(() -> s.phase == 2 && a.table.actionButtons.slots[0].y > 0);
        assertEquals(2, s.getSlot(1).state);
        press(a.table.actionButtons.slots[0]);
        if (a.confirmDialog != null) confirm(a);
        until(() -> s.phase == 100);
        assertEquals(20000, money(a, 1));
        assertEquals(20000, server.money("player2"));
    }

    /** The value a Xi dzach seat's label shows for its hand (SeatView.updateLabel). */
    private static String label(BlackjackHand hand) {
        int value = hand.getBestValue();
        return value == 30 ? "X\u00ec b\u00e0ng" : value == 29 ? "X\u00ec dz\u00e1ch" : value == 28 ? "Ng\u0169 linh"
                : value == 10 ? "Qu\u1eafc" : value == 9 ? "Ch\u01b0a \u0111\u1ee7 tu\u1ed5i"
                : hand.getTotal() + " \u0111i\u1ec3m";
    }

    /** Alone, the local player deals and is the dealer, its two cards' value shown: it draws while
     * Boc shows, each card joining its hand in order with the value shown, till five cards or over
     * 21, where Boc goes and a draw brings no card; turning all up ends the round. */
    @Test
    public void theDealerDrawsACardAndEndsTheRound() throws Exception {
        XiDzachTableActivity a = open(XiDzachTableActivity.class, 14);
        GameState s = (GameState) a.table.gameState;
        send(25);
        until(() -> s.phase == 2 && a.table.actionButtons.slots[0].y > 0);    // the deal, then its turn and buttons
        SeatView me = s.getMySeat();
        assertEquals(2, me.entries.size());
        assertEquals(s.current, s.cursor);
        until(() -> label((BlackjackHand) me.entries).equals(me.messageLabel.text));

        ActionButton draw = a.table.actionButtons.slots[0];
        BlackjackHand hand = (BlackjackHand) me.entries;
        for (int n = 3; hand.size() < 5 && hand.getTotal() <= 21; n++) {
            int cards = n;
            press(draw);                                  // draw (30): 28 [card]
            until(() -> me.entries.size() == cards && me.drawables.size() == cards            // the row's tiles, then the label
                    && IntStream.range(0, cards).allMatch(i -> me.drawables.get(i).column == hand.get(i).row) && label(hand).equals(me.messageLabel.text));
            assertEquals(cards, me.drawables.size());
            for (int i = 0; i < cards; i++) {
                assertTrue(i == 0 || hand.get(i - 1).row <= hand.get(i).row);
                assertEquals(hand.get(i).row, me.drawables.get(i).column);
            }
        }
        Thread.sleep(200);
        assertTrue(draw.y < 0);
        send(30);                                         // no card past five or over 21
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
        assertEquals(hand.size(), me.drawables.size());

        press(a.table.actionButtons.slots[1]);           // turn all up (37): 85, 51 [1]
        until(() -> s.phase == 1);
        assertEquals(0, me.drawables.size());
    }

    /** A player whose hand is under 16 is asked before its stand (37) passes the turn on. */
    @Test
    public void aPlayerUnder16ConfirmsItsStand() throws Exception {
        other = new StandInPlayers(server.getPort());     // seat 0: the dealer
        other.sends(69, (byte) 14);
        XiDzachTableActivity a = open(XiDzachTableActivity.class, 14);                  // seat 1
        GameState s = (GameState) a.table.gameState;
        send(43);
        until(() -> s.getSeatAt(1).state == 1);
        other.sends(25);
        until(() -> s.phase == 2 && s.cursor == 1 && a.table.actionButtons.slots[1].y > 0);
        BlackjackHand under16 = new BlackjackHand();
        under16.addCard(new Card((byte) 2, (byte) 0));
        under16.addCard(new Card((byte) 3, (byte) 0));
        s.getMySeat().entries = under16;                  // the value the client shows: under 16
        press(a.table.actionButtons.slots[1]);           // stand: asks first
        assertTrue(a.confirmDialog.isShowing());
        a.confirmDialog.listener.onConfirm(Dialog2.CONFIRM_RESULT);
        assertEquals(0, other.awaits(-2)[0]);             // the dealer's turn
    }

    /** A player's stand passes the turn, and its bar, to the dealer. On the dealer's turn a tap on a
     * player's seat checks it (34): both hands are shown and the better value (getBestValue) takes the table money from the other, who pays it, as the
     * stand-in does. */
    @Test
    public void theDealersCheckPaysTheBetterHand() throws Exception {
        XiDzachTableActivity a = open(XiDzachTableActivity.class, 14);                  // seat 0: the dealer
        GameState s = (GameState) a.table.gameState;
        other = new StandInPlayers(server.getPort());     // seat 1
        other.sends(69, (byte) 14);
        other.sends(43);
        until(() -> s.getSeatAt(1) != null && s.getSeatAt(1).state == 1);
        send(25);
        until(() -> s.phase == 2 && s.cursor == 1);
        other.sends(37);                                  // the player stands: -2 [0]
        SeatView player = s.getSeatAt(1);
        until(() -> s.cursor == 0 && player.sprite.visible && s.getMySeat().progressBar.width > 0);
        assertNull(player.timerTask);                      // the player's turn bar stopped with his turn
        Thread.sleep(200);
        player.sprite.onTouch(new TouchEvent(1, 0, 0), 0, 0);
        byte[] check = other.awaits(36);
        BlackjackHand dealer = new BlackjackHand(), hand = new BlackjackHand();
        int k = 2;
        for (int i = 0; i < check[1]; i++) dealer.addCard(Card.fromIndex(check[k++]));
        for (int i = check[k++]; i > 0; i--) hand.addCard(Card.fromIndex(check[k++]));
        until(() -> s.phase == 1);                        // the only player checked: 85, 51 [1]
        int won = Integer.compare(hand.getBestValue(), dealer.getBestValue()) * s.mode;
        assertEquals(1, check[0]);
        assertEquals(1000, s.mode);
        assertEquals(won, player.totalBet);
        assertEquals(-won, s.getMySeat().totalBet);
        assertEquals(20000 + won, money(a, 1));
        assertEquals(500000 - won, money(a, 0));
        assertEquals(20000 + won, server.money("player2"));
        assertEquals(500000 - won, server.money("tester"));
    }

    /** Xi to: player2 leaving (8) on his turn folds (122 [-2]), so the round ends (119) with the
     * pot, his 1,000 in it, to the local player on both sides. */
    @Test
    public void xitoAPlayerWhoLeavesOnHisTurnFoldsAndLeavesThePot() throws Exception {
        XitoTableActivity a = withPlayer2(XitoTableActivity.class, 2);
        BettingTable table = (BettingTable) a.table;
        player2Raises1000(a, table);
        press(table.actionButtons.slots[2]);             // call: the next card, then the own turn
        until(() -> turn(a, 0) && table.gameState.slots[0].entries.size() == 3);
        press(table.actionButtons.slots[2]);             // call
        until(() -> turn(a, 1));
        other.sends(8, (byte) 1);                         // player2 leaves
        until(() -> table.gameState.phase == 100 && money(a, 0) == server.money("tester"));
        assertEquals(501000, money(a, 0));
        assertEquals(19000, server.money("player2"));
    }

    /** Ba cay: player2, the last hand awaited, leaving (8) has it turned up as dealt (29), so the
     * round is paid against the host on both sides before his seat goes. */
    @Test
    public void bacayTheLastPlayerLeavingIsPaidAsTurnedUp() throws Exception {
        BacayTableActivity a = withPlayer2(BacayTableActivity.class, 1);
        BetRoundManager s = (BetRoundManager) a.table.gameState;
        press(a.table.actionButtons.extraSlot);
        until(() -> s.phase == 2 && s.getCurrentPlayer().drawables.size() == 3);
        press(a.table.actionButtons.slots[0]);            // Lat het (28)
        until(() -> s.phase == 3);
        other.sends(8, (byte) 1);                         // player2 leaves
        until(() -> s.phase == 100 && money(a, 0) == server.money("tester"));
        assertTrue(server.money("player2") != 20000);
    }

    /** Lieng: player2's raise, then his leave (8) off his turn: nobody called it, yet it stays in
     * the pot, so the local player's call ends the round (119) with his 1,000 to the local player
     * on both sides. */
    @Test
    public void liengARaiseLeftUncalledGoesToTheWinner() throws Exception {
        LiengTableActivity a = withPlayer2(LiengTableActivity.class, 6);
        BettingTable table = (BettingTable) a.table;
        player2Raises1000(a, table);
        other.sends(8, (byte) 1);                         // player2 leaves
        until(() -> table.gameState.slots[1] == null);
        press(table.actionButtons.slots[2]);             // call: nobody left to match
        until(() -> table.gameState.phase == 100 && money(a, 0) == server.money("tester"));
        assertEquals(501000, money(a, 0));
        assertEquals(19000, server.money("player2"));
    }

    /** Every word on Xi to's buttons shows whole on its button, each button inside the scene and
     * over no other, before play, in play and after a round (Tien cuoc ran 18 px past the scene's
     * right edge and 18 px under Cai dat, To het and Tiep tuc past their buttons' left edge). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                // the words' own widths
    public void xitoButtonWordsShowWholeInTheScene() throws Exception {
        XitoTableActivity a = withPlayer2(XitoTableActivity.class, 2);
        BettingTable table = (BettingTable) a.table;
        until(() -> table.actionButtons.extraSlot.y == 150f);
        wordsWhole(table, 3);                             // Bat dau, Cai dat, Tien cuoc
        press(table.actionButtons.extraSlot);
        until(() -> turn(a, 0) && table.actionButtons.slots[0].y > 0);
        wordsWhole(table, 4);                             // To het, To, Theo, Bo
        press(table.actionButtons.slots[2]);
        until(() -> turn(a, 1));
        other.sends(8, (byte) 1);                         // player2 leaves: the round is over
        until(() -> table.gameState.phase == 100 && table.actionButtons.slots[0].y > 0);
        wordsWhole(table, 1);                             // Tiep tuc
    }

    private static void wordsWhole(BettingTable table, int count) {
        List<ActionButton> shown = new ArrayList<>(Arrays.asList(table.actionButtons.slots));
        shown.add(table.actionButtons.extraSlot);
        shown.removeIf(b -> !b.visible || b.y < 0);
        assertEquals(count, shown.size());
        for (ActionButton b : shown) {
            apz word = b.children.get(0);
            assertTrue(b.x >= 0 && b.x + b.width <= AppContext.cameraWidth && b.y + b.height <= 480);
            assertTrue(word.x >= 0 && word.x + word.width <= b.width && word.width > 0);
            for (ActionButton c : shown)
                assertTrue(c == b || b.x >= c.x + c.width || c.x >= b.x + b.width || b.y >= c.y + c.height || c.y >= b.y + b.height);
        }
    }

    /** The gold box: offered at the join (-100 [2]), a tap before its countdown is over tells the
     * seconds left, as the stand-in answers a claim before a box opens (-101 [-seconds]); once the
     * dealt round has run it down, a tap pays the bonus (-101 [5000]) to the seat, the own money and
     * the stand-in's books, once: a new box is offered (-100 [60]) and a tap again is told to wait. */
    @Test
    public void theGoldBoxPaysItsBonusOnceAfterItsWait() throws Exception {
        server.goldBoxWait = 2;
        server.goldBoxBonus = 5000;
        XitoTableActivity a = open(XitoTableActivity.class, 2);
        BaseGameTable table = a.table;
        server.goldBoxWait = 60;                          // player2's box and the next
        other = new StandInPlayers(server.getPort());
        other.sends(-101);
        assertTrue(new PacketReader(other.awaits(-101)).readInt() < -50);   // his box opens in 60 s
        other.sends(69, (byte) 2);
        other.sends(43);
        until(() -> table.gameState.slots[1] != null && table.gameState.slots[1].state == 1);
        assertEquals("00:02", table.timerLabel.text);
        tap(a, table.dealButton);
        assertEquals("B\u1ea1n h\u00e3y \u0111\u1ee3i th\u00eam 2 gi\u00e2y \u0111\u1ec3 nh\u1eadn th\u01b0\u1edfng", ShadowToast.getTextOfLatestToast());
        press(table.actionButtons.extraSlot);            // the deal starts the countdown
        until(() -> turn(a, 0) && table.countdownSeconds == 0);
        int own = money(a, 0), books = server.money("tester");
        tap(a, table.dealButton);
        until(() -> money(a, 0) == own + 5000 && table.countdownSeconds > 50 && ShadowToast.getTextOfLatestToast()
                .equals("B\u1ea1n \u0111\u00e3 nh\u1eadn \u0111\u01b0\u1ee3c 5000$ ti\u1ec1n th\u01b0\u1edfng t\u1eeb h\u1ed9p v\u00e0ng"));
        assertEquals(books + 5000, server.money("tester"));
        assertEquals(MessageUtil.formatCompactNumber(own + 5000), table.gameState.slots[0].valueLabel.text);
        tap(a, table.dealButton);
        until(() -> ShadowToast.getTextOfLatestToast().startsWith("B\u1ea1n h\u00e3y \u0111\u1ee3i th\u00eam"));
        assertEquals(own + 5000, money(a, 0));
        assertEquals(books + 5000, server.money("tester"));
    }
}
