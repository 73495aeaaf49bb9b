package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chanphom.bkool.danhbai2015.R;

import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import talmelin.gamehd.PhomTableActivity;
import talmelin.gamehd.StartProgram;

/**
 * Phom's jobs through its table: the server's messages go in through PhomTableHandler, the
 * buttons' messages come out at the stand-in server (and go on to its replies). Seat 0 is the
 * local player, seat 1 another; the bet is 1000. Cards are rank * 4 + suit.
 */
@RunWith(RobolectricTestRunner.class)
public class PhomTableTest {
    GameServer server;
    final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    PhomTableActivity activity;
    PhomTable table;
    CardGameState state;
    PhomTableHandler handler;

    @Before
    public void seat() throws Exception {
        server = new GameServer().start(0, 0);
        for (int type : new int[] {28, 30, 32, 34, 37, 40}) {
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
        activity = StartProgram.open(PhomTableActivity.class, null);
        StandInPlayers.built(activity);
        table = (PhomTable) activity.table;
        state = (CardGameState) table.gameState;
        state.mode = 1000;
        table.loadPlayers(Arrays.asList(new GameHost("tester", 100000, 0, 0, "", 0, false),
                new GameHost("player2", 50000, 1, 0, "", 0, false)));
        handler = new PhomTableHandler(activity);
        handler.waitingForReply = true;
    }

    @After
    public void stop() throws Exception {
        GameSession.getInstance().connection.close();
        server.stop();
    }

    /** Hands a message to the table on another thread, as the connection does, while the engine runs. */
    void in(int type, int... body) throws InterruptedException {
        Packet p = new Packet();
        for (int b : body) p.writeByte((byte) b);
        Thread t = new Thread(() -> handler.onMessage(new IncomingPacket(type, p.toByteArray())));
        t.start();
        until(() -> !t.isAlive());
    }

    String out() throws InterruptedException {
        return sent.poll(5, TimeUnit.SECONDS);
    }

    PhomPlayerView seat(int i) {
        return (PhomPlayerView) state.slots[i];
    }

    String button(int i) {
        return ((TextNode) table.actionButtons.slots[i].children.get(0)).text;
    }

    /** A finger on the screen, handed over on the UI thread while the engine runs. */
    void touch(int action, float x, float y) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the table's button that shows the given text. */
    void press(int text) throws InterruptedException {
        until(() -> label(text) != null);
        ActionButton b = label(text);
        tap(b.x + 5, b.y + 5);
    }

    ActionButton label(int text) {
        for (ActionButton b : table.actionButtons.slots)
            if (b.y >= 0 && ((TextNode) b.children.get(0)).text.equals(activity.getString(text))) return b;
        ActionButton b = table.actionButtons.extraSlot;
        return b.y >= 0 && ((TextNode) b.children.get(0)).text.equals(activity.getString(text)) ? b : null;
    }

    /** Waits till the tiles' moves (0.3 s, on the timer) are over. */
    static void settle() throws InterruptedException {
        Thread.sleep(400);
    }

    /** Deals the local hand (26); seat 0 plays first. */
    void deal(int... cards) throws InterruptedException {
        int[] body = new int[cards.length + 1];
        System.arraycopy(cards, 0, body, 1, cards.length);
        in(26, body);
    }

    /** Three aces, 5 6 7 of clubs, then 10 10 Q K loose. */
    void dealPhoms() throws InterruptedException {
        deal(4, 5, 6, 20, 24, 28, 40, 41, 50, 55);
    }

    @Test
    public void dealLaysTheHandOutInPhomsAndOffersTheDiscard() throws Exception {
        dealPhoms();
        assertEquals(3, state.phase);
        assertEquals(10, seat(0).queue.size());
        assertEquals(45, seat(0).lastVersion);               // 10 + 10 + Q + K left loose
        assertEquals(1, seat(0).queue.get(0).group);
        assertEquals(2, seat(0).queue.get(3).group);
        assertEquals(0, seat(0).queue.get(9).group);
        assertEquals(activity.getString(R.string.common_discard_card), button(0));
    }

    @Test
    public void discardSendsTheSelectedCardAndItsRelayMovesItToThePile() throws Exception {
        dealPhoms();
        seat(0).queue.get(9).setSelected(true);              // K of spades
        new PhomPlayAction(activity).perform();
        assertEquals("28: 55", out());
        in(29, 55);
        assertEquals(9, seat(0).queue.size());
        assertEquals(13, seat(0).topPanel.get(0).column);
        assertEquals(2, state.phase);
        assertEquals(1, state.cursor);
    }

    @Test
    public void drawAddsTheCardAndTurnsToTheDiscard() throws Exception {
        dealPhoms();
        in(29, 55);
        in(50);                                              // the other seat draws, hidden
        in(29, 49);                                          // and discards Q of diamonds
        assertEquals(2, state.phase);
        assertEquals(0, state.cursor);
        assertEquals(activity.getString(R.string.common_pick_card), button(0));
        new TableStartListener(activity).perform();
        assertEquals("30:", out());
        in(31, 44);                                          // J of clubs
        assertEquals(10, seat(0).queue.size());
        assertEquals(3, state.handCount);                    // the opening turn, the other's, this
        assertEquals(3, state.phase);
        settle();
        DraggableItem queen = seat(0).queue.get(9);          // its left edge lies over the drawn J
        tap(queen.x + 5, queen.y + 50);
        assertTrue(queen.selected);
    }

    /** Two players: the first (local) player's fourth turn is its third draw, and brings the show. */
    @Test
    public void theFirstPlayerLaysDownOnItsFourthTurn() throws Exception {
        dealPhoms();
        int discard = 55;
        for (int turn = 2; turn <= 4; turn++) {
            in(29, discard);
            in(50);
            in(29, 9 + turn);                                // the other seat's discard
            in(31, discard = 42 + turn);                     // a J
            assertEquals(turn < 4 ? 3 : 5, state.phase);
        }
        assertEquals(activity.getString(R.string.common_show_phom), button(0));
    }

    @Test
    public void takingADiscardThatMakesAPhomChargesTheDiscarder() throws Exception {
        dealPhoms();
        in(29, 55);
        in(50);
        in(29, 42);                                          // 10 of diamonds: a third 10
        assertEquals(activity.getString(R.string.common_take_card), button(1));
        new StartGameListener(activity).perform();
        assertEquals("32:", out());
        in(33);
        assertEquals(10, seat(0).queue.size());
        assertEquals(1, seat(0).takenCount);
        assertEquals(0, seat(0).topPanel.size());            // its K moved over to keep the piles even
        assertEquals(1, seat(1).topPanel.size());
        assertEquals(49000, seat(1).chips);
        assertEquals(100950, GameSession.getInstance().getUser().getMoney());
        assertEquals(1, state.discardSeat);
        assertEquals(3, state.phase);
    }

    /** The local player's fourth draw brings the show: aces and the club run, the fourth ace kept back. */
    void show() throws Exception {
        deal(4, 5, 6, 7, 20, 24, 28, 40, 50, 55);
        state.phase = 2;
        state.handCount = 6;
        in(31, 44);
        assertEquals(5, state.phase);
        assertEquals(activity.getString(R.string.common_show_phom), button(0));
        seat(0).queue.get(3).setSelected(false);             // keep one ace back
        new PhomShowAction(activity).perform();
        assertEquals("34: 6 1 5 1 4 1 20 2 24 2 28 2", out());
        in(35, 4, 1, 5, 1, 6, 1, 20, 2, 24, 2, 28, 2);
    }

    @Test
    public void showLaysThePhomsDown() throws Exception {
        show();
        assertEquals(3, state.phase);
        assertEquals(5, seat(0).queue.size());
        assertEquals(6, seat(0).bottomPanel.size());
        assertEquals(Arrays.asList(0, 0, 0, 1, 1, 1), seat(0).bottomPanel.items);
    }

    @Test
    public void autoSendLaysTheFourthAceOffOnTheAces() throws Exception {
        show();
        assertEquals(activity.getString(R.string.common_auto_send), button(1));
        new PhomAutoSendAction(activity).perform();
        assertEquals("37: 7 0 1", out());
        in(38, 7, 0, 1);
        assertEquals(4, seat(0).queue.size());
        assertEquals(7, seat(0).bottomPanel.size());
        DraggableItem sent = seat(0).bottomPanel.get(3);
        assertEquals(1, sent.group);
        until(() -> sent.x == seat(0).bottomPanel.get(2).x + 30 && sent.y == seat(0).bottomPanel.get(2).y);
    }

    @Test
    public void draggingACardOntoAPhomSendsItThere() throws Exception {
        show();
        settle();
        DraggableItem ace = seat(0).queue.findTile(1, 3), aces = seat(0).bottomPanel.get(1);
        touch(MotionEvent.ACTION_DOWN, ace.x + 30, ace.y + 50);
        touch(MotionEvent.ACTION_MOVE, aces.x + 10, aces.y + 15);   // where the club run leaves it seen
        touch(MotionEvent.ACTION_UP, aces.x + 10, aces.y + 15);
        assertEquals("37: 7 0 1", out());
    }

    @Test
    public void uWithoutAPayerTakesFiveBetsFromEachSeat() throws Exception {
        deal(4, 5, 6, 20, 24, 28, 40, 41, 42, 55);
        assertEquals(activity.getString(R.string.common_show_U), button(1));
        new PhomTableShowCardsAction(activity).perform();
        assertEquals("40: 6 1 5 1 4 1 20 2 24 2 28 2 42 3 41 3 40 3", out());
        in(41, 0, -1, 4, 1, 5, 1, 6, 1, 20, 2, 24, 2, 28, 2, 40, 3, 41, 3, 42, 3);
        assertEquals(100, state.phase);
        assertEquals(45000, seat(1).chips);
        assertEquals(104750, GameSession.getInstance().getUser().getMoney());
        assertEquals(9, seat(0).bottomPanel.size());
        // the U badge over the winner; its seat stays the owner's: Tiep tuc, then Bat dau
        assertTrue(seat(0).pulseSprite != null);
        press(R.string.common_continue);
        in(-66);
        until(() -> label(R.string.common_start) != null);
    }

    @Test
    public void roundEndRanksByPointsAndMomPaysFourBets() throws Exception {
        dealPhoms();
        in(36, 1, 8, 12);                                    // the other seat ends with nothing laid: móm
        assertEquals(9999, seat(1).selectedIndex);
        in(36, 0, 40, 41, 50, 55);
        assertEquals(46000, seat(1).chips);                  // móm pays 4 bets
        assertEquals(103800, GameSession.getInstance().getUser().getMoney());
    }

    /** The local player logs in and joins the stand-in's table (alone there), player2 joins and
     * gets ready. */
    StandInPlayers withPlayer2() throws Exception {
        GameSession.getInstance().login("tester", "tester123", "", 0, "", "", "", "");
        send(59);
        send(69, (byte) 0);
        until(() -> state.slots[1] == null);
        StandInPlayers other = new StandInPlayers(server.getPort());
        other.sends(69, (byte) 0);
        other.sends(43, (byte) 1);
        until(() -> seat(1) != null && seat(1).state == 1);
        return other;
    }

    /** From the table's start against the stand-in, player2 drawing, discarding what it drew and
     * laying nothing down: the round ends with the fourth turns' discards, player2 pays a móm's 4
     * bets at the server and at the table, the local player gets 95% of it; Tiếp tục and Bắt đầu
     * deal the next round. */
    @Test
    public void aRoundAgainstTheStandInSettlesOnBothSidesAndTheNextIsDealt() throws Exception {
        try (StandInPlayers other = withPlayer2()) {
            press(R.string.common_start);
            other.awaits(26);
            for (int turn = 1; turn <= 4; turn++) {
                if (turn > 1) press(R.string.common_pick_card);
                // the show: of the phoms it picks (selects), else of nothing, sent by itself
                until(() -> state.phase == 3 || state.phase == 5 && seat(0).queue.stream().anyMatch(t -> t.selected));
                if (state.phase == 5) {                      // lays nothing down
                    for (DraggableItem t : seat(0).queue) t.setSelected(false);
                    ActionButton show = label(R.string.common_show_phom);   // on the UI thread: it asks first
                    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                        activity.onTouchEvent(MotionEvent.obtain(0, 0, action, show.x + 5, show.y + 5, 0));
                    activity.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
                    until(() -> state.phase == 3);
                }
                settle();
                DraggableItem last = seat(0).queue.get(seat(0).queue.size() - 1);
                tap(last.x + 30, last.y + 50);
                press(R.string.common_discard_card);
                other.awaits(29);
                other.sends(30);
                byte drawn = other.awaits(31)[0];
                if (turn == 4) other.sends(34);
                other.sends(28, drawn);
                other.awaits(29);
            }
            until(() -> state.phase == 100);
            int money = server.money("player2");
            assertEquals(16000, money);
            assertEquals(money, seat(1).chips);
            assertEquals(500000 + 3800, GameSession.getInstance().getUser().getMoney());
            press(R.string.common_continue);
            until(() -> state.phase == 1);
            press(R.string.common_start);
            other.awaits(26);
            until(() -> state.phase == 3 && seat(0).queue.size() == 10);
        }
    }

    /** Leaving in a round (Back, OK: 8 [1]) takes the player out of it: joining the table again
     * (59) finds it, with its money and players. */
    @Test
    public void leavingInARoundAndJoiningAgainFindsTheTable() throws Exception {
        try (StandInPlayers other = withPlayer2()) {
            press(R.string.common_start);
            until(() -> state.phase == 3);
            activity.onBackPressed();
            activity.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
            other.awaits(-11);
            PhomTableActivity again = StartProgram.open(PhomTableActivity.class, null);
            until(() -> again.table != null && again.table.tableLoaded && again.table.gameState.countFilled() == 2);
            assertEquals(1000, again.table.gameState.mode);
        }
    }

    /** A player leaving on his turn (8 [1], right after the local discard) has it played out by
     * the server, a draw and a discard: the turn comes back to the local player. */
    @Test
    public void leavingOnOnesTurnPassesItOn() throws Exception {
        try (StandInPlayers other = withPlayer2()) {
            press(R.string.common_start);
            until(() -> state.phase == 3 && label(R.string.common_discard_card) != null);
            settle();
            DraggableItem last = seat(0).queue.get(9);
            tap(last.x + 30, last.y + 50);
            press(R.string.common_discard_card);
            until(() -> state.cursor == 1);
            other.sends(8, (byte) 1);
            until(() -> state.slots[1] == null && state.cursor == 0 && label(R.string.common_pick_card) != null);
            assertEquals(1, seat(0).topPanel.size());
            assertEquals(2, state.handCount);
        }
    }

    @Test
    public void punishmentChargesThePunishedSeatForEachOther() throws Exception {
        dealPhoms();
        in(-2, 1, 0, 0, 3, 232);                             // seat 1 punished 1000
        assertEquals(49000, seat(1).chips);
        assertEquals(100950, GameSession.getInstance().getUser().getMoney());
        assertEquals(100, state.phase);
    }
}
