package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
public class CardsBTablesTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();
    private StandInPlayers other;

    @Before
    public void start() throws Exception {
        server = StandInPlayers.serve();
    }

    @After
    public void stop() throws Exception {
        if (session.connection != null) session.connection.close();
        if (other != null) other.close();
        server.stop();
    }

    /** Presses a button once it shows. The handlers lay the buttons out on the reader thread
     * after the state the tests wait for, so that work is given time to end first. */
    private static void press(ActionButton2 button) throws InterruptedException {
        Thread.sleep(200);
        until(() -> button.visible);
        button.onTouch(new TouchEvent(1, 0, 0), 0, 0);
    }

    private static <T extends GameTableActivity> T open(Class<T> cls, int game) throws InterruptedException {
        T a = Robolectric.buildActivity(cls).setup().get();
        until(() -> a.table != null && a.table.tableLoaded);
        send(69, (byte) game);
        return a;
    }

    /** Alone at the table: opens it and deals; the own turn to stake comes (phase 3). */
    private static <T extends GameTableActivity> T staking(Class<T> cls, int game) throws InterruptedException {
        T a = open(cls, game);
        send(25);
        until(() -> a.table.gameState.phase == 3 && a.table.gameState.cursor == a.table.gameState.current);
        return a;
    }

    private static void confirm(GameTableActivity a) {
        a.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
    }

    /** Poker's all in (81 [-1]) after its confirmation stakes all the player's money (122). */
    @Test
    public void pokerAllInStakesAllTheMoney() throws Exception {
        PokerTableActivity a = staking(PokerTableActivity.class, 3);
        int money = session.getCurrentUser().getMoney();
        BettingTable table = (BettingTable) a.table;
        press(table.actionButtons.slots[0]);
        confirm(a);
        until(() -> table.gameState.phase == 4);        // the only seat staked: the showdown
        assertEquals(money, table.pot);
        assertEquals(money, table.lastBet);
        assertEquals(0, session.getCurrentUser().getMoney());
    }

    /** Xi to's fold (81 [-2]) after its confirmation marks the seat folded. */
    @Test
    public void xitoFoldMarksTheSeatFolded() throws Exception {
        XitoTableActivity a = staking(XitoTableActivity.class, 2);
        BettingTable table = (BettingTable) a.table;
        press(table.actionButtons.slots[3]);
        confirm(a);
        BettingScene me = (BettingScene) table.gameState.currentSlot();
        until(() -> a.getString(R.string.common_forfeit).equals(me.messageLabel.text));
        assertFalse(me.canBet);
        assertEquals(0, table.pot);
    }

    /** Lieng's call (81 [0]) matches nothing staked yet; the showdown shows the three cards. */
    @Test
    public void liengCallThenTheShowdown() throws Exception {
        LiengTableActivity a = staking(LiengTableActivity.class, 6);
        BettingTable table = (BettingTable) a.table;
        int money = session.getCurrentUser().getMoney();
        press(table.actionButtons.slots[2]);
        until(() -> table.gameState.phase == 4);
        assertEquals(money, session.getCurrentUser().getMoney());
        assertEquals(3, table.gameState.currentSlot().entries.size());
    }

    /** Ba cay: turning all up (28) has the server show the seat's cards (29), scored. */
    @Test
    public void bacayTurnsTheCardsUpWithTheirScore() throws Exception {
        BacayTableActivity a = open(BacayTableActivity.class, 1);
        BetRoundManager s = (BetRoundManager) a.table.gameState;
        send(25);
        until(() -> s.phase == 2);
        press(a.table.actionButtons.slots[0]);
        HandSeat me = s.getSeat(s.current);
        until(() -> (me.getScore() + " " + a.getString(R.string.alert_point)).equals(me.messageLabel.text));
        assertEquals(1, s.round);
    }

    /** Mau binh: the arranged hand goes in (28) and, all in, the hands come back (36). */
    @Test
    public void maubinhArrangedHandGoesIn() throws Exception {
        MaubinhTableActivity a = open(MaubinhTableActivity.class, 15);
        PlayerSlots s = (PlayerSlots) a.table.gameState;
        send(25);
        until(() -> s.phase == 2);
        press(a.table.actionButtons.slots[0]);
        if (a.confirmDialog != null) confirm(a);       // a weaker back than middle asks first
        until(() -> s.phase == 100);
    }

    /** Alone, the local player deals and is the dealer: it draws a third card, which joins its
     * hand in order with the value shown; turning all up ends the round. */
    @Test
    public void theDealerDrawsACardAndEndsTheRound() throws Exception {
        XiDzachTableActivity a = open(XiDzachTableActivity.class, 14);
        GameState s = (GameState) a.table.gameState;
        send(25);
        until(() -> s.phase == 2);
        SeatView me = s.getMySeat();
        assertEquals(2, me.entries.size());
        assertEquals(s.current, s.cursor);

        press(a.table.actionButtons.slots[0]);           // draw (30): 28 [card]
        until(() -> me.entries.size() == 3 && !"".equals(me.messageLabel.text));  // the label comes last
        BlackjackHand hand = (BlackjackHand) me.entries;
        assertEquals(3, me.drawables.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(i == 0 || hand.get(i - 1).row <= hand.get(i).row);
            assertEquals(hand.get(i).row, me.drawables.get(i).column);
        }
        int value = hand.getBestValue();
        String label = value == 10 ? "Qu\u1eafc" : value == 9 ? "Ch\u01b0a \u0111\u1ee7 tu\u1ed5i"
                : value == 28 ? "Ng\u0169 linh" : hand.getTotal() + " \u0111i\u1ec3m";
        assertEquals(label, me.messageLabel.text);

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
        until(() -> s.phase == 2 && s.cursor == 1);
        BlackjackHand under16 = new BlackjackHand();
        under16.addCard(new Card((byte) 2, (byte) 0));
        under16.addCard(new Card((byte) 3, (byte) 0));
        s.getMySeat().entries = under16;                  // the value the client shows: under 16
        press(a.table.actionButtons.slots[1]);           // stand: asks first
        assertTrue(a.confirmDialog.isShowing());
        a.confirmDialog.listener.onConfirm(Dialog2.CONFIRM_RESULT);
        assertEquals(0, other.awaits(-2)[0]);             // the dealer's turn
    }

    /** On the dealer's turn a tap on a player's seat checks it (34): both hands are shown and the
     * better value (getBestValue) takes the table money from the other. */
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
        until(() -> s.cursor == 0 && player.sprite.visible);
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
    }
}
