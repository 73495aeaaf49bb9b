package app.game;

import static app.game.StandInPlayers.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import archer.client.widget.ChanCuocGa;
import standin.GameServer;
import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.StartProgram;

/**
 * Chan's jobs through its table (opened as the program opens it, on the landscape screen its
 * manifest entry asks for): TablePacketHandler's messages in, the actions' messages out at the
 * stand-in server (and on to its replies). Seat 0 is the local player. Cards are rank * 4 + suit.
 */
@RunWith(RobolectricTestRunner.class)
public class ChanTableTest {
    GameServer server;
    final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    ChanTableActivity activity;
    TogglePanel table;
    TablePacketHandler handler;

    @Before
    public void seat() throws Exception {
        server = new GameServer().start(0, 0);
        for (int type : new int[] {28, 41, 47, 82, 122, -99}) {
            GameServer.Reply standIn = server.replies.get(type);
            server.replies.put(type, (p, in) -> {
                StringBuilder b = new StringBuilder(type + ":");
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (byte x; in.hasRemaining(); body.write(x)) b.append(' ').append(x = in.readByte());
                sent.add(b.toString());
                standIn.answer(p, new PacketReader(body.toByteArray()));
            });
        }
        GameSession.getInstance().connect("127.0.0.1", server.getPort());
        GameSession.getInstance().getUser().setName("tester");
        activity = StartProgram.open(ChanTableActivity.class, null);
        StandInPlayers.built(activity);
        table = activity.panel;
        table.loadPlayers(Arrays.asList(new GameHost("tester", 100000, 0, 0, "", 0, false),
                new GameHost("player2", 50000, 1, 0, "", 0, false)));
        handler = new TablePacketHandler(activity);
        handler.waitingForReply = true;
        // The deal: seat 0 first, a 4 of suit 1 turned up, the hand 2/0 3/1 7/2.
        in(26, 0, 17, 8, 13, 30);
    }

    @After
    public void stop() throws Exception {
        GameSession.getInstance().connection.close();
        server.stop();
    }

    /** Runs r on another thread, as the connection does, while the engine runs. */
    void offTheEngine(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        waitFor("still running", () -> !t.isAlive());
    }

    void in(int type, int... body) throws InterruptedException {
        Packet p = new Packet();
        for (int b : body) p.writeByte((byte) b);
        offTheEngine(() -> handler.onMessage(new IncomingPacket(type, p.toByteArray())));
    }

    String out() throws InterruptedException {
        return sent.poll(5, TimeUnit.SECONDS);
    }

    GameScene me() {
        return ((GameTableModel) table.gameState).getHand();
    }

    /** Taps a table button where it stands, as a finger would. */
    void press(ActionButton b) throws InterruptedException {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, b.x + 5, b.y + 5, 0));
    }

    /** A tap near the card's top-left corner, where it shows in the fan (turned by its angle about its foot). */
    void tap(GameCard card) throws InterruptedException {
        tap(card, 5, 10);
    }

    /** A finger's tap (down, up) at (fx, fy) of the card's face, where it shows in the fan. */
    void tap(GameCard card, float fx, float fy) throws InterruptedException {
        waitFor("not fanned", () -> me().centerRow.animationTask == null);
        double a = Math.toRadians(card.angle), dx = fx - card.pivotX, dy = fy - card.pivotY;
        float x = card.x + card.pivotX + (float) (dx * Math.cos(a) - dy * Math.sin(a));
        float y = card.y + card.pivotY + (float) (dx * Math.sin(a) + dy * Math.cos(a));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Whether the table shows the text (the banner's among its texts). */
    boolean shows(String text) {
        for (apz e : table.children) if (e instanceof TextNode && text.equals(((TextNode) e).text)) return true;
        return false;
    }

    /** Logs in, joins, enters Chan and starts at the stand-in; waits for its deal (19 cards, one turned up). */
    void dealtByTheStandIn() throws Exception {
        GameSession.getInstance().login("tester", "tester123", "", 0, "", "", "", "");
        send(59);                                                       // join, enter Chan, start
        send(69, (byte) 17);
        send(25);
        waitForTheDeal();
    }

    /** Logs in, joins and enters Chan; player2 joins on its own connection and is ready. */
    StandInPlayers withPlayer2() throws Exception {
        GameSession.getInstance().login("tester", "tester123", "", 0, "", "", "", "");
        send(59);
        send(69, (byte) 17);
        waitFor("no table", () -> table.gameState.slots[1] == null
                && activity.getString(R.string.common_start).equals(label(table.actionButtons.extraSlot)));
        StandInPlayers other = new StandInPlayers(server.getPort());
        other.sends(69, (byte) 17);
        other.sends(43, (byte) 1);
        waitFor("player2 not ready", () -> table.gameState.slots[1] != null && table.gameState.slots[1].state == 1);
        return other;
    }

    /** player2 and the owner at the table, the owner's Bắt đầu deals. */
    StandInPlayers dealtWithPlayer2() throws Exception {
        StandInPlayers other = withPlayer2();
        press(table.actionButtons.extraSlot);                         // Bắt đầu
        waitForTheDeal();
        return other;
    }

    /** After withPlayer2: player3 joins and gets ready, the local player starts, all three are dealt. */
    StandInPlayers player3Dealt() throws Exception {
        StandInPlayers third = new StandInPlayers(server.getPort(), 17, "player3", "secret33");
        third.sends(43, (byte) 1);
        waitFor("player3 not ready", () -> table.gameState.slots[2] != null && table.gameState.slots[2].state == 1);
        press(table.actionButtons.extraSlot);                         // Bắt đầu
        waitForTheDeal();
        return third;
    }

    boolean declaring() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ChanDialog && d.isShowing()) return true;
        return false;
    }

    void waitForTheDeal() throws InterruptedException {
        waitFor("not dealt", () -> me() != null && me().centerRow.size() == 19 && me().rightRow.size() == 1);
    }

    String label(ActionButton b) {
        return b.y < 0 ? null : ((TextNode) b.children.get(0)).text;
    }

    void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSelectedCardIsPlayedAndLeavesTheHandOnItsRelay() throws Exception {
        assertEquals(3, me().centerRow.size());
        assertTrue(table.seated);
        press(table.actionButtons.slots[0]);                          // Đánh
        assertEquals(null, sent.poll(300, TimeUnit.MILLISECONDS));   // nothing chosen, nothing sent
        me().centerRow.get(1).setSelected(true);                      // 3 of suit 1
        press(table.actionButtons.slots[0]);
        assertEquals("82: 13", out());
        press(table.actionButtons.slots[1]);                          // Ăn
        assertEquals("28: 13", out());
        in(82, 0, 13, 2);
        assertEquals(2, me().centerRow.size());
        assertEquals(2, me().rightRow.size());                         // the turned-up card and this one
        assertEquals(1, table.gameState.cursor);                       // player2's turn: its draw is its own
        in(36, 20);
        assertEquals(2, me().rightRow.size());
        assertEquals(1, ((GameTableModel) table.gameState).getSeat(1).rightRow.size());
    }

    /** The hand lies fanned, each card turned about its foot at one place: a tap on the part of
     * the first card that shows (near its top-left corner, leaning left) selects that card, and
     * Đánh plays it. */
    @Test
    public void aTapWhereACardShowsInTheFanSelectsThatCard() throws Exception {
        GameCard first = me().centerRow.get(0);
        tap(first);
        assertTrue(first.selected);
        press(table.actionButtons.slots[0]);                          // Đánh
        assertEquals("82: 8", out());
    }

    /** A finger's tap near the foot of the fan's last card, over the local seat's own touch area,
     * chooses that card (the card takes the down, so the lift is the card's too), and a second
     * unchooses it. */
    @Test
    public void aTapNearTheFootOfTheFansLastCardChoosesIt() throws Exception {
        dealtByTheStandIn();
        GameCard last = me().centerRow.get(18);
        tap(last, 17, 120);
        assertTrue(last.selected);
        tap(last, 17, 60);
        assertFalse(last.selected);
    }

    /** From the table's start against the stand-in with player2 at the table: the owner's Bắt đầu
     * deals; a take of another rank than the card turned up is refused; a draw, a play (the game's
     * buttons leave on player2's turn), and a take by tap of player2's card that pairs a hand
     * card; Ù and the declared hand (Tôm twice, Chíu: 4 + 4 + 3 points) take 11 bets from player2
     * at the server and at the table, 95% of them to the local player; Tiếp tục and Bắt đầu deal
     * again. */
    @Test
    public void aRoundAgainstTheStandInPaysTheDeclaredHandAndTheNextIsDealt() throws Exception {
        try (StandInPlayers other = dealtWithPlayer2()) {
            byte[] dealt = other.awaits(26);
            GameCard unpaired = null;
            for (GameCard c : me().centerRow) if (c.rank != me().rightRow.get(0).rank) unpaired = c;
            unpaired.setSelected(true);
            press(table.actionButtons.slots[1]);                      // Ăn
            press(table.actionButtons.slots[3]);                      // Bốc
            waitFor("nothing drawn", () -> me().rightRow.size() == 2);
            GameCard played = me().centerRow.get(me().centerRow.get(0) == unpaired ? 1 : 0);
            tap(played);
            assertTrue(played.selected && !unpaired.selected);
            press(table.actionButtons.slots[0]);                      // Đánh
            other.awaits(82);
            waitFor("game buttons off the local turn", () -> label(table.actionButtons.slots[0]) == null
                    && label(table.actionButtons.slots[1]) == null && label(table.actionButtons.slots[2]) == null
                    && label(table.actionButtons.slots[3]) == null);
            other.sends(30);                                          // player2 draws and plays a rank the hand holds
            other.awaits(36);
            byte shown = 0;
            for (int i = 2; shown == 0; i++) for (GameCard c : me().centerRow) if (c.rank == dealt[i] / 4) shown = dealt[i];
            other.sends(82, shown);
            waitFor("not its turn", () -> table.gameState.cursor == 0);
            for (GameCard c : me().centerRow) if (c.rank == shown / 4) { tap(c); break; }
            press(table.actionButtons.slots[1]);                      // Ăn
            waitFor("not taken", () -> me().leftRow.size() == 1 && me().centerRow.size() == 17);   // the refused one is not
            press(table.actionButtons.slots[2]);                      // Ù
            waitFor("no declaring", this::declaring);
            ChanDialog d = (ChanDialog) ShadowDialog.getLatestDialog();
            ListView list = d.findViewById(R.id.lv_listcuoc);
            for (int row : new int[] {3, 3, 9}) list.performItemClick(null, row, row);
            d.findViewById(R.id.btn_submitcuoc).performClick();
            waitFor("round not over", () -> table.gameState.phase == 100);
            int money = server.money("player2");
            assertEquals(20000 - 11000, money);
            assertEquals(money, table.gameState.slots[1].chips);
            assertEquals(500000 + 10450, GameSession.getInstance().getUser().getMoney());
            waitFor("no continue", () -> activity.getString(R.string.common_continue).equals(label(table.actionButtons.slots[0])));
            press(table.actionButtons.slots[0]);                      // Tiếp tục
            waitFor("no start", () -> table.gameState.phase == 1
                    && activity.getString(R.string.common_start).equals(label(table.actionButtons.extraSlot)));
            press(table.actionButtons.extraSlot);
            waitForTheDeal();
        }
    }

    @Test
    public void theStandInDealsAHandAtTheTablesStart() throws Exception {
        dealtByTheStandIn();
        assertTrue(table.seated);
        assertEquals(0, table.gameState.cursor);
    }

    @Test
    public void drawTurnsTheDecksTopUpBeforeTheSeatWhoseTurnItIs() throws Exception {
        dealtByTheStandIn();
        press(table.actionButtons.slots[3]);                          // Bốc
        waitFor("nothing turned up", () -> me().rightRow.size() == 2);
        assertEquals(19, me().centerRow.size());
    }

    @Test
    public void standingUpTellsTheServerAndTakesTheHandOffTheTable() throws Exception {
        press(table.actionButtons.extraSlot);                         // Đứng
        assertEquals("41: 0", out());
        assertEquals(0, me().centerRow.size());
        assertEquals(-200, table.actionButtons.slots[0].y, 0);        // no more game buttons
    }

    /** Ù shows its notice on the banner and, once it stands, the declaring dialog; the round's end
     * closes the dialog whoever's turn it is, and the next round's deal takes the notice off the banner. */
    @Test
    public void declaringUThenTheHandSendsBoth() throws Exception {
        press(table.actionButtons.slots[2]);                          // Ù
        assertEquals("41: 1", out());
        assertTrue(table.flag);
        String notice = "Bạn báo Ù.\nHãy đợi xem có người nào ù đè không";
        waitFor("no notice", () -> shows(notice));
        in(41);                                                       // the Ù stands: declare the hand
        shadowOf(Looper.getMainLooper()).idle();
        ChanDialog d = (ChanDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListView list = d.findViewById(R.id.lv_listcuoc);
        for (int row : new int[] {3, 3, 9}) list.performItemClick(null, row, row);
        d.findViewById(R.id.btn_submitcuoc).performClick();
        assertEquals("122: 3 3 3 9", out());                          // two Tôm, one Chíu
        in(82, 0, 13, 2);                                             // a play: player2's turn
        in(119);                                                      // the round ends
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        in(26, 1, 17, 8, 13, 30);                                     // the next round's deal: the notice has gone
        assertFalse(shows(notice));
    }

    /** Đứng in a round with player2 takes the local player out of it: player2, the only one
     * left, ends it for both, as the round's other ends do. */
    @Test
    public void standingUpInARoundLeavesOneAndEndsIt() throws Exception {
        try (StandInPlayers other = dealtWithPlayer2()) {
            waitFor("no Dung", () -> activity.getString(R.string.common_standup).equals(label(table.actionButtons.extraSlot)));
            press(table.actionButtons.extraSlot);                     // Đứng
            other.awaits(119);
            waitFor("round not over", () -> table.gameState.phase == 100
                    && activity.getString(R.string.common_continue).equals(label(table.actionButtons.slots[0])));
        }
    }

    /** At a table of three, player3's Đứng on his turn plays it out and tells the table he stood:
     * the turn comes to the local player, and the next round of turns passes player3 over. */
    @Test
    public void standingUpOnOnesTurnPassesItOnAtATableOfThree() throws Exception {
        try (StandInPlayers other = withPlayer2(); StandInPlayers third = player3Dealt()) {
            byte[] dealt = other.awaits(26);
            for (int card = 2; card < 4; card++) {
                me().centerRow.get(0).setSelected(true);
                press(table.actionButtons.slots[0]);                  // Đánh
                waitFor("not player2's turn", () -> table.gameState.cursor == 1);
                other.sends(82, dealt[card]);
                if (card == 2) {
                    waitFor("not player3's turn", () -> table.gameState.cursor == 2);
                    third.sends(41, (byte) 0);                        // player3: Đứng
                }
                waitFor("not its turn", () -> table.gameState.cursor == 0 && label(table.actionButtons.slots[0]) != null);
            }
        }
    }

    /** Ù tapped right after Đánh, before its relay, comes on player2's turn: it is refused, no
     * declaring opens, and the round goes on to the local player's next turn. */
    @Test
    public void aUAfterOnesPlayBeforeItsRelayIsRefused() throws Exception {
        try (StandInPlayers other = dealtWithPlayer2()) {
            GameCard played = me().centerRow.get(0);
            played.setSelected(true);
            press(table.actionButtons.slots[0]);                      // Đánh
            press(table.actionButtons.slots[2]);                      // Ù
            assertEquals("82: " + (played.rank * 4 + played.suit), out());
            assertEquals("41: 1", out());
            other.awaits(82);
            other.sends(30);                                          // player2 draws and plays it
            other.sends(82, other.awaits(36)[0]);
            waitFor("not its turn", () -> table.gameState.cursor == 0);
            assertFalse(declaring());
        }
    }

    /** Ù tapped twice before its reply: one Ù a round, so one declaring dialog, which the round's
     * end closes. */
    @Test
    public void uTappedTwiceOpensOneDeclaring() throws Exception {
        try (StandInPlayers other = dealtWithPlayer2()) {
            press(table.actionButtons.slots[2]);                      // Ù
            press(table.actionButtons.slots[2]);
            waitFor("no declaring", this::declaring);
            ChanDialog d = (ChanDialog) ShadowDialog.getLatestDialog();
            d.findViewById(R.id.btn_submitcuoc).performClick();
            waitFor("a declaring left open", () -> table.gameState.phase == 100 && !declaring());
        }
    }

    /** Of two like cards the chosen one is played: its relay takes that one from the hand and
     * leaves the other unchosen. */
    @Test
    public void theChosenOfTwoLikeCardsLeavesTheHand() throws Exception {
        in(26, 0, 17, 8, 8, 30);                                      // a deal with two 2s of suit 0
        GameCard chosen = me().centerRow.get(1);
        chosen.setSelected(true);
        press(table.actionButtons.slots[0]);                          // Đánh
        assertEquals("82: 8", out());
        in(82, 0, 8, 2);
        assertFalse(me().centerRow.contains(chosen));
        assertEquals(null, me().centerRow.findSelected());
    }

    /** A seat whose money can't cover the table money (raised to 25,000, over player2's 20,000) is
     * not dealt at the start and is told it is not ready; left alone, the owner is not dealt
     * either, and his next Bắt đầu says not all are ready. */
    @Test
    public void aSeatThatCannotCoverTheTableMoneyIsNotDealt() throws Exception {
        try (StandInPlayers other = withPlayer2()) {
            send(47, (byte) 0, (byte) 0, (byte) 0x61, (byte) 0xa8, (byte) 4);   // the table money: 25,000
            waitFor("table money", () -> table.gameState.mode == 25000);
            press(table.actionButtons.extraSlot);                     // Bắt đầu
            waitFor("player2 dealt", () -> table.gameState.slots[1].state == 2);
            press(table.actionButtons.extraSlot);                     // Bắt đầu again
            waitFor("no word", () -> activity.getString(R.string.msg_not_all_ready)
                    .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(1, table.gameState.phase);
        }
    }

    /** A notice by its id (-71 [7]) before any notices are stored shows nothing, and throws nothing. */
    @Test
    public void aNoticeByIdWithNoneStoredShowsNothing() throws Exception {
        Packet p = new Packet();
        p.writeInt(7);
        handler.onMessage(new IncomingPacket(-71, p.toByteArray()));
    }

    @Test
    public void roomSettingsGoOutAndComeBackAsTheRoomsOptions() throws Exception {
        activity.showSettingDialog();
        ChanSettingDialog d = (ChanSettingDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.chansetting_name)).setText("ban 1");
        ((EditText) d.findViewById(R.id.chansetting_bet)).setText("2000");
        d.findViewById(R.id.radiobt_3player).performClick();
        ((ChanCuocGa) d.findViewById(R.id.cuocga2)).spinner.setSelection(3);
        d.findViewById(R.id.btn_chansetting_ok).performClick();
        assertEquals("47: 0 0 7 -48 3 0 5 98 97 110 32 49", out());
        assertEquals("-99: 0 0 0 3 0 0", out());
        in(-99, 1, 0, 2, 0, 0, 1);
        assertTrue(activity.getOptions().utype1);
        assertEquals(1, activity.getOptions().cuocGa4);
    }

    /** A Ù refused off one's turn (tapped right after Đánh) leaves nothing behind: player2's Ù on
     * his own turn opens no declaring dialog here. */
    @Test
    public void anotherPlayersUAfterOnesRefusedUOpensNoDeclaring() throws Exception {
        try (StandInPlayers other = dealtWithPlayer2()) {
            me().centerRow.get(0).setSelected(true);
            press(table.actionButtons.slots[0]);                      // Đánh
            press(table.actionButtons.slots[2]);                      // Ù, on player2's turn
            out();                                                    // its 82
            assertEquals("41: 1", out());
            other.sends(41, (byte) 1);                                // player2: Ù
            assertEquals("41: 1", out());
            other.sends(30);                                          // and a draw, which comes after
            waitFor("no draw", () -> ((GameTableModel) table.gameState).getSeat(1).rightRow.size() == 1);
            assertFalse(declaring());
        }
    }

    /** At a table of three player3 stands (Đứng), then the local player's Ù with Xuông (2 points):
     * player2, still in the round, pays it; player3 pays nothing, at the server and at the table. */
    @Test
    public void aSeatThatStoodPaysNothingForTheRoundsU() throws Exception {
        try (StandInPlayers other = withPlayer2(); StandInPlayers third = player3Dealt()) {
            third.sends(41, (byte) 0);                                // player3: Đứng
            waitFor("player3 still in", () -> table.gameState.slots[2].state == 2);
            press(table.actionButtons.slots[2]);                      // Ù
            waitFor("no declaring", this::declaring);
            ChanDialog d = (ChanDialog) ShadowDialog.getLatestDialog();
            ((ListView) d.findViewById(R.id.lv_listcuoc)).performItemClick(null, 0, 0);   // Xuông
            d.findViewById(R.id.btn_submitcuoc).performClick();
            waitFor("round not over", () -> table.gameState.phase == 100);
            assertEquals(50000, server.money("player3"));
            assertEquals(50000, table.gameState.slots[2].chips);
            assertEquals(20000 - 2000, server.money("player2"));
            assertEquals(500000 + 1900, GameSession.getInstance().getUser().getMoney());
        }
    }

    /** player2 leaving (8) on his turn stands him out of the round first, so with one seat left
     * the round ends (119) instead of waiting for his play. */
    @Test
    public void aPlayerWhoLeavesOnHisTurnEndsTheRoundForTheSeatLeft() throws Exception {
        try (StandInPlayers other = dealtWithPlayer2()) {
            me().centerRow.get(0).setSelected(true);
            press(table.actionButtons.slots[0]);                      // Đánh: player2's turn
            other.awaits(82);
            other.sends(8, (byte) 1);                                 // player2 leaves
            waitFor("round not over", () -> table.gameState.phase == 100);
        }
    }

    /** A play passes the turn bar on: the seat that played has its bar stopped and the next
     * seat's runs (the dealt seat's ran on through the others' turns, which had none). */
    @Test
    public void aPlayPassesTheTurnBarOn() throws Exception {
        in(82, 0, 13, 2);
        waitFor("no bar at player2's turn", () -> table.gameState.slots[1].progressBar.width > 0);
        assertEquals(0f, me().progressBar.width, 0);
    }

    /** The gold box counts down while the local player is dealt, though the stand-in's deal comes
     * in the round's phase (51 [2] first), and stops when he stands up. */
    @Test
    public void theGoldBoxCountsDownWhileTheLocalPlayerIsDealt() throws Exception {
        server.goldBoxWait = 60;
        dealtByTheStandIn();
        waitFor("no countdown", () -> table.countdownSeconds > 50 && table.countdownSeconds < 60);
        press(table.actionButtons.extraSlot);                         // Đứng
        assertTrue(table.countdownTimer == null);
    }
}
