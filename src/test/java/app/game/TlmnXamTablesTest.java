package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.PopupWindow;

import chanphom.bkool.danhbai2015.R;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.GameServer;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.TLMNTableActivity;
import talmelin.gamehd.XamTableActivity;

/** The TLMN and Xam jobs through the tables' own code against the stand-in server (one seat, or
 * with player2 on its own connection). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TlmnXamTablesTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();
    /** The table opened, left at the test's end: its idle timer, still running, hears nothing once
     * a later table takes the session, and after three unanswered heartbeats closes the connection. */
    private ActivityController<? extends GameTableActivity> table;

    @Before
    public void start() throws Exception {
        server = StandInPlayers.serve();
    }

    @After
    public void stop() throws Exception {
        // the connection first: a message read after the destroy restarts the table's idle timer
        // (nextTurn), whose unanswered heartbeats then close a later test's connection
        if (session.connection != null) session.connection.close();
        if (table != null) table.pause().stop().destroy();
        server.stop();
    }

    private <T extends GameTableActivity> T open(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        table = c;
        return c.get();
    }

    /** Opens the table (its connect task joins, 59), names the game (69) and starts a round: 25,
     * the server deals (26). */
    private <T extends GameTableActivity> T dealt(Class<T> cls, int game) throws InterruptedException {
        T a = open(cls);
        until(() -> a.table != null && a.table.tableLoaded);
        send(69, (byte) game);
        send(25);
        until(() -> a.table.gameState.phase == 2);
        return a;
    }

    private static void tap(ItemFilter table, DraggableItem tile) {
        table.accept(tile, new TouchEvent(1, tile.x, tile.y));
    }

    /** A finger's tap (down, up) on a button where it stands. */
    private static void touch(GameTableActivity a, apz e) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            a.onTouchEvent(MotionEvent.obtain(0, 0, action, e.x + 5, e.y + 5, 0));
    }

    /** A tap on a tile of a row once the row has stopped moving (its tiles overlap). */
    private static void touch(GameTableActivity a, CardGroup row, DraggableItem tile) throws InterruptedException {
        until(() -> row.stream().allMatch(t -> t.mover == null));
        touch(a, tile);
    }

    /** player2 joins the table in the game and gets ready; the local player, its owner, names the
     * game: its Start shows. */
    private static void seated(GameTableActivity a, StandInPlayers p2, int game) throws Exception {
        p2.sends(69, (byte) game);
        p2.sends(43, (byte) 1);
        send(69, (byte) game);
        until(() -> a.table.gameState.slots[1] != null && a.table.gameState.slots[1].state == 1
                && a.table.actionButtons.extraSlot.y == 150f);
    }

    /** seated, and the local player taps Start: both are dealt. Returns player2's hand. */
    private static <H extends CardList> H started(GameTableActivity a, StandInPlayers p2, int game, H hand)
            throws Exception {
        seated(a, p2, game);
        touch(a, a.table.actionButtons.extraSlot);
        byte[] deal = p2.awaits(26);
        for (int i = 1; i < deal.length; i++) hand.addCard(Card.fromIndex(deal[i]));
        until(() -> a.table.gameState.phase == 2 && a.table.actionButtons.slots[0].y > 0);
        return hand;
    }

    /** A pair of the hand or, with none, three cards the game takes for a straight. */
    private static List<Card> pairOrStraight(CardList hand, Predicate<List<Card>> straight) {
        for (int i = 0; i < hand.size(); i++)
            for (int j = i + 1; j < hand.size(); j++) {
                if (hand.get(i).row == hand.get(j).row) return Arrays.asList(hand.get(i), hand.get(j));
                for (int k = j + 1; k < hand.size(); k++)
                    if (straight.test(Arrays.asList(hand.get(i), hand.get(j), hand.get(k))))
                        return Arrays.asList(hand.get(i), hand.get(j), hand.get(k));
            }
        return null;
    }

    private static byte index(Card c) {
        return (byte) (c.row * 4 + c.col);
    }

    @Test
    public void tlmnPlayPutsTheSelectedCardOnTheTable() throws Exception {
        TLMNTableActivity a = dealt(TLMNTableActivity.class, 4);
        PhomRound round = (PhomRound) a.table.gameState;
        BettingSeatState seat = round.getCurrentSlot();
        assertEquals(13, seat.drawables.size());
        Card lowest = seat.entries.get(0);
        tap((GameTable) a.table, seat.drawables.get(0));
        new TlmnPlayCardsAction(a).perform();
        until(() -> round.currentHand != null && round.currentHand.size() == 1);
        assertEquals(lowest.row, round.currentHand.get(0).row);
        assertEquals(lowest.col, round.currentHand.get(0).col);
        assertEquals(12, seat.drawables.size());
        assertEquals(null, seat.entries.findCard(lowest.row, lowest.col));
        assertFalse(round.isOpen());
    }

    @Test
    public void tlmnSkipShowsTheLostTurnMarker() throws Exception {
        TLMNTableActivity a = dealt(TLMNTableActivity.class, 4);
        PhomRound round = (PhomRound) a.table.gameState;
        new TlmnResetAction(a).perform();
        until(() -> round.turnCount == 1);
        assertTrue(round.getCurrentSlot().isVisible());
        assertEquals(13, round.getCurrentSlot().drawables.size());
    }

    @Test
    public void tlmnSuggestSelectsTheLowestCardThatBeatsTheTable() throws Exception {
        TLMNTableActivity a = dealt(TLMNTableActivity.class, 4);
        PhomRound round = (PhomRound) a.table.gameState;
        BettingSeatState seat = round.getCurrentSlot();
        tap((GameTable) a.table, seat.drawables.get(0));
        new TlmnPlayCardsAction(a).perform();
        until(() -> round.currentHand != null && round.currentHand.size() == 1);
        new TlmnRestoreSelectionAction(a).perform();
        // the hand is sorted: its lowest card left beats the single played
        assertTrue(seat.drawables.get(0).selected);
        for (int i = 1; i < seat.drawables.size(); i++) assertFalse(seat.drawables.get(i).selected);
    }

    /** A tap on a chosen card unchooses it (CardGroup.selectItem), so a mis-tapped card is not
     * forced into the lead: only the card tapped next is played. */
    @Test
    public void tlmnASecondTapUnchoosesACard() throws Exception {
        TLMNTableActivity a = dealt(TLMNTableActivity.class, 4);
        PhomRound round = (PhomRound) a.table.gameState;
        CardGroup hand = round.getCurrentSlot().drawables;
        DraggableItem misTapped = hand.get(1), meant = hand.get(0);
        until(() -> a.table.actionButtons.slots[0].y == 435f);
        touch(a, hand, misTapped);
        assertTrue(misTapped.selected);
        touch(a, hand, misTapped);
        assertFalse(misTapped.selected);
        touch(a, hand, meant);
        touch(a, a.table.actionButtons.slots[0]);                                   // Danh
        until(() -> round.currentHand != null);
        assertEquals(1, round.currentHand.size());
        assertEquals(meant.column, round.currentHand.get(0).row);
        assertEquals(meant.row, round.currentHand.get(0).col);
    }

    @Test
    public void xamBaoXamMakesTheCallerLead() throws Exception {
        XamTableActivity a = dealt(XamTableActivity.class, 5);
        PhomHand state = (PhomHand) a.table.gameState;
        new BaoXamAction(a).perform();
        a.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
        until(() -> state.phase == 4);
        assertEquals(state.current, state.openIndex);
        assertEquals(state.current, state.cursor);
        assertEquals(a.getString(R.string.common_bao_xam), state.currentPlayerOrNull().messageLabel.text);
    }

    @Test
    public void xamPlayPutsTheHandInTheTableCentre() throws Exception {
        XamTableActivity a = dealt(XamTableActivity.class, 5);
        GameTableScreen screen = (GameTableScreen) a.table;
        PhomHand state = (PhomHand) screen.gameState;
        new CancelXamAction(a).perform();
        until(() -> state.phase == 4);
        CardHandLayer seat = state.currentPlayerOrNull();
        Card lowest = seat.entries.get(0);
        tap(screen, seat.drawables.get(0));
        new PlayCardsAction(a).perform();
        until(() -> seat.entries.size() == 9);
        assertEquals(1, screen.effects.size());
        assertEquals(lowest.row, screen.effects.get(0).column);
        assertEquals(lowest.col, screen.effects.get(0).row);
        assertEquals(9, seat.drawables.size());
    }

    /** A table where nothing comes in sends heartbeats (-88, HeartbeatTask) and closes the
     * connection when three go unanswered; the stand-in answers them, so a table left waiting (here
     * twenty heartbeats' time, past the 3.2 s that three unanswered ones take) keeps its connection
     * and its start still deals. */
    @Test
    public void aTableLeftWaitingKeepsItsConnection() throws Exception {
        int ping = GameConfig.pingInterval, timeout = GameConfig.timeout;
        GameConfig.pingInterval = 200;
        GameConfig.timeout = 1000;
        try {
            TLMNTableActivity a = open(TLMNTableActivity.class);
            until(() -> a.table != null && a.table.tableLoaded);
            long end = System.currentTimeMillis() + 4000;                         // frames go on, as on a
            until(() -> System.currentTimeMillis() > end);                        // device, for messages that wait for one
            assertTrue(session.connection != null);
            send(69, (byte) 4);
            send(25);
            until(() -> a.table.gameState.phase == 2);
        } finally {
            GameConfig.pingInterval = ping;
            GameConfig.timeout = timeout;
        }
    }

    /** Tien len with player2: a pair or straight tapped and played, a pass through Bo luot (on the
     * right, where the table shows it), player2 plays out; the winner ranks first, nobody is
     * "chopped" by a trick without a bomb, both sides move the same money, and Tiep tuc clears the
     * table for the next round. */
    @Test
    public void tlmnRoundThroughTheTableSettlesAtBothSidesAndContinues() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            TlmnHand other = started(a, p2, 4, new TlmnHand());
            PhomRound round = (PhomRound) a.table.gameState;
            BettingSeatState me = round.getCurrentSlot();
            ActionButton[] b = a.table.actionButtons.slots;
            List<Card> two = pairOrStraight(me.entries, cs -> {
                TlmnHand h = new TlmnHand();
                cs.forEach(h::addCard);
                return h.getType() == 5;
            });
            for (Card c : two) touch(a, me.drawables, me.drawables.findTile(c.row, c.col));
            int selected = 0;
            for (DraggableItem t : me.drawables) if (t.selected) selected++;
            assertEquals(two.size(), selected);
            touch(a, b[0]);                                                        // Danh
            until(() -> round.cursor == 1);
            assertEquals(two.size(), round.currentHand.size());
            p2.sends(28);                                                          // player2 passes: a new lead
            until(() -> round.cursor == 0 && round.isOpen() && b[0].y == 435f);
            assertEquals(-200f, b[3].y, 0);                                        // a lead is not passed
            touch(a, me.drawables, me.drawables.get(0));
            touch(a, b[0]);
            until(() -> round.cursor == 1);
            p2.sends(28, index(other.remove(other.size() - 1)));                   // player2's highest over it
            until(() -> round.cursor == 0 && b[3].y == 435f);
            touch(a, b[3]);                                                        // Bo luot
            until(() -> round.cursor == 1 && round.isOpen());
            assertEquals(0, me.totalBet);                                          // no bomb, no "Bi chat"
            while (other.size() > 1) {
                p2.sends(28, index(other.remove(0)));
                until(() -> round.cursor == 0 && b[3].y == 435f);
                touch(a, b[3]);
                until(() -> round.cursor == 1);
            }
            p2.sends(28, index(other.remove(0)));
            until(() -> round.phase == 100);
            BettingSeatState winner = (BettingSeatState) round.slots[1];
            assertEquals(0, winner.slotIndex);
            assertEquals(1, me.slotIndex);
            assertTrue(winner.chips > 20000);
            assertEquals(server.money("player2"), winner.chips);
            assertEquals(server.money("tester"), GameSession.getInstance().getCurrentUser().getMoney());
            until(() -> b[0].y == 435f && ((TextNode) b[0].children.get(0)).text.equals(a.getString(R.string.common_continue)));
            touch(a, b[0]);                                                        // Tiep tuc
            until(() -> round.phase == 1);
        }
    }

    /** player2 leaving on his turn (8 [1]) has it played out by the server, a pass: the local
     * player leads anew. */
    @Test
    public void tlmnLeavingOnOnesTurnPassesItOn() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        PhomRound round = (PhomRound) a.table.gameState;
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            started(a, p2, 4, new TlmnHand());
            CardGroup hand = round.getCurrentSlot().drawables;
            touch(a, hand, hand.get(0));
            touch(a, a.table.actionButtons.slots[0]);                              // Danh
            until(() -> round.cursor == 1);
            p2.sends(8, (byte) 1);
            until(() -> round.slots[1] == null && round.cursor == 0 && round.isOpen()
                    && a.table.actionButtons.slots[0].y == 435f);
        }
    }

    /** Xam, before play starts: player2 leads (he owns the table and starts); the local player
     * answers Khong bao, player2 leaves unanswered, then player3, the last to answer: the server
     * answers for him (no call), play starts past player2's empty seat and player3's turn is
     * passed for him: the local player leads. */
    @Test
    public void xamLeavingBeforePlayStartsPassesTheLeadOn() throws Exception {
        try (StandInPlayers p2 = new StandInPlayers(server.getPort(), 5);
                StandInPlayers p3 = new StandInPlayers(server.getPort(), 5, "player3", "secret33")) {
            XamTableActivity a = open(XamTableActivity.class);
            until(() -> a.table != null && a.table.tableLoaded);
            PhomHand state = (PhomHand) a.table.gameState;
            send(69, (byte) 5);
            send(43, (byte) 1);
            p3.sends(43, (byte) 1);
            until(() -> state.slots[1] != null && state.slots[1].state == 1 && state.slots[2].state == 1);
            p2.sends(25);
            until(() -> state.phase == 2 && state.cursor == 0 && a.table.actionButtons.slots[1].y == 435f);
            touch(a, a.table.actionButtons.slots[1]);                              // Khong bao
            p2.sends(8, (byte) 1);
            until(() -> state.slots[0] == null && state.phase == 3);
            p3.sends(8, (byte) 1);
            until(() -> state.slots[1] == null && state.phase == 4 && state.cursor == state.current
                    && a.table.actionButtons.slots[0].y == 435f);
        }
    }

    /** A seat whose money can't cover the table money (raised to 25,000, over player2's 20,000)
     * is not dealt: it is told it is not ready (44 [1, 2]) and pays no stake; left alone, the owner
     * is not dealt either, no money moves, and his next Bat dau says not all are ready. */
    @Test
    public void aSeatThatCannotCoverTheTableMoneyIsNotDealt() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            seated(a, p2, 4);
            send(47, (byte) 0, (byte) 0, (byte) 0x61, (byte) 0xa8, (byte) 4);      // the table money: 25,000
            until(() -> a.table.gameState.mode == 25000);
            touch(a, a.table.actionButtons.extraSlot);                             // Bat dau
            until(() -> a.table.gameState.slots[1].state == 2);
            touch(a, a.table.actionButtons.extraSlot);                             // Bat dau again
            until(() -> a.getString(R.string.msg_not_all_ready).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(1, a.table.gameState.phase);
            assertEquals(500000, server.money("tester"));
            assertEquals(20000, a.table.gameState.slots[1].chips);
            assertEquals(20000, server.money("player2"));
        }
    }

    /** Xam with player2: the local player calls (Bao Xam, confirmed), plays a pair or straight by
     * taps, asks a suggestion (the buttons stay) and plays out its ten cards while player2 passes:
     * the caller is paid by player2 (ScoreCalculator.lossOfB) at both sides; Tiep tuc clears. */
    @Test
    public void xamCallerPlayingOutItsTenCardsIsPaidAtBothSides() throws Exception {
        XamTableActivity a = open(XamTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            started(a, p2, 5, new XamHand());
            PhomHand state = (PhomHand) a.table.gameState;
            CardHandLayer me = state.currentPlayerOrNull();
            ActionButton[] b = a.table.actionButtons.slots;
            touch(a, b[0]);                                                        // Bao Xam
            a.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
            p2.sends(-38, (byte) 0);
            until(() -> state.phase == 4 && b[0].y == 435f);
            List<Card> two = pairOrStraight(me.entries, cs -> {
                XamHand h = new XamHand();
                cs.forEach(h::addCard);
                return h.handType() == 5;
            });
            for (Card c : two) touch(a, me.drawables, me.drawables.findTile(c.row, c.col));
            while (!me.entries.isEmpty()) {
                touch(a, b[0]);                                                    // Danh
                until(() -> state.cursor == 1 || state.phase == 100);
                if (state.phase == 100) break;
                p2.sends(28);                                                      // player2 passes
                until(() -> state.cursor == 0 && b[0].y == 435f);
                touch(a, b[1]);                                                    // Goi y
                assertEquals(435f, b[0].y, 0);
                if (state.suggestedCombo.isEmpty()) touch(a, me.drawables, me.drawables.get(0));
            }
            until(() -> state.phase == 100);
            assertEquals(20000 + ScoreCalculator.lossOfB(state.mode), state.slots[1].chips);
            assertEquals(server.money("player2"), state.slots[1].chips);
            assertEquals(server.money("tester"), GameSession.getInstance().getCurrentUser().getMoney());
            until(() -> b[0].y == 435f && ((TextNode) b[0].children.get(0)).text.equals(a.getString(R.string.common_continue)));
            touch(a, b[0]);                                                        // Tiep tuc
            until(() -> state.phase == 1);
        }
    }

    /** Xam at three: player2 answers Khong bao and leaves, then the local player (leading) answers:
     * play waits for player3's answer, the last one missing, and starts on it. */
    @Test
    public void xamPlayWaitsForEveryAnswerAfterALeaversAnswer() throws Exception {
        XamTableActivity a = open(XamTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        PhomHand state = (PhomHand) a.table.gameState;
        try (StandInPlayers p2 = new StandInPlayers(server.getPort(), 5);
                StandInPlayers p3 = new StandInPlayers(server.getPort(), 5, "player3", "secret33")) {
            p2.sends(43, (byte) 1);
            p3.sends(43, (byte) 1);
            send(69, (byte) 5);
            until(() -> state.slots[2] != null && state.slots[1].state == 1 && state.slots[2].state == 1
                    && a.table.actionButtons.extraSlot.y == 150f);
            touch(a, a.table.actionButtons.extraSlot);                             // Bat dau
            until(() -> state.phase == 2 && a.table.actionButtons.slots[1].y == 435f);
            p2.sends(-38, (byte) 0);                                               // player2: Khong bao
            p2.sends(8, (byte) 1);                                                 // and leaves
            until(() -> state.slots[1] == null);
            touch(a, a.table.actionButtons.slots[1]);                              // Khong bao
            String answer = a.getString(R.string.common_khong_bao_xam);
            until(() -> answer.equals(state.currentPlayerOrNull().messageLabel.text));
            assertEquals(3, state.phase);
            p3.sends(-38, (byte) 0);
            until(() -> state.phase == 4 && state.cursor == state.current && a.table.actionButtons.slots[0].y == 435f);
        }
    }

    /** Tien len stakes twice the table money: at 15,000 player2 (20,000) can't cover his 30,000
     * and is not dealt (44 [1, 2]); the owner and player3 play the round, player2's money untouched. */
    @Test
    public void tlmnASeatThatCannotCoverTwiceTheTableMoneyIsNotDealt() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        try (StandInPlayers p2 = new StandInPlayers(server.getPort());
                StandInPlayers p3 = new StandInPlayers(server.getPort(), 4, "player3", "secret33")) {
            p3.sends(43, (byte) 1);
            seated(a, p2, 4);
            send(47, (byte) 0, (byte) 0, (byte) 0x3a, (byte) 0x98, (byte) 4);      // the table money: 15,000
            until(() -> a.table.gameState.mode == 15000 && a.table.gameState.slots[2] != null
                    && a.table.gameState.slots[2].state == 1);
            touch(a, a.table.actionButtons.extraSlot);                             // Bat dau
            p3.awaits(26);
            until(() -> a.table.gameState.phase == 2 && a.table.gameState.slots[1].state == 2);
            assertEquals(20000, a.table.gameState.slots[1].chips);
            assertEquals(20000, server.money("player2"));
        }
    }

    /** Tien len at three: player2 leaves on his turn (his pass played out, then -11), player3
     * passes: the trick closes and the local player leads afresh, a card lower than his first. */
    @Test
    public void tlmnALeaversPassStillClosesTheTrick() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        PhomRound round = (PhomRound) a.table.gameState;
        try (StandInPlayers p2 = new StandInPlayers(server.getPort());
                StandInPlayers p3 = new StandInPlayers(server.getPort(), 4, "player3", "secret33")) {
            p3.sends(43, (byte) 1);
            until(() -> round.slots[2] != null && round.slots[2].state == 1);
            started(a, p2, 4, new TlmnHand());
            CardGroup hand = round.getCurrentSlot().drawables;
            touch(a, hand, hand.get(hand.size() - 1));
            touch(a, a.table.actionButtons.slots[0]);                              // Danh, the highest
            until(() -> round.cursor == 1);
            p2.sends(8, (byte) 1);
            until(() -> round.slots[1] == null && round.cursor == 2);
            p3.sends(28);                                                          // player3 passes
            until(() -> round.cursor == 0 && round.isOpen() && a.table.actionButtons.slots[0].y == 435f);
            touch(a, hand, hand.get(0));
            touch(a, a.table.actionButtons.slots[0]);                              // Danh, the lowest
            until(() -> round.cursor == 2);
        }
    }

    /** Xam at four: the local player leads, player2 passes and leaves, player3 plays and
     * player4 passes: the turn is the local player's, still in the trick (player2's pass went with
     * his seat); his pass ends it and player3 leads afresh. */
    @Test
    public void xamALeaversPassGoesWithHisSeat() throws Exception {
        XamTableActivity a = open(XamTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        PhomHand state = (PhomHand) a.table.gameState;
        try (StandInPlayers p2 = new StandInPlayers(server.getPort(), 5);
                StandInPlayers p3 = new StandInPlayers(server.getPort(), 5, "player3", "secret33");
                StandInPlayers p4 = new StandInPlayers(server.getPort(), 5, "player4", "secret44")) {
            for (StandInPlayers p : Arrays.asList(p2, p3, p4)) p.sends(43, (byte) 1);
            send(69, (byte) 5);
            until(() -> state.slots[3] != null && state.slots[1].state == 1 && state.slots[2].state == 1
                    && state.slots[3].state == 1 && a.table.actionButtons.extraSlot.y == 150f);
            touch(a, a.table.actionButtons.extraSlot);                             // Bat dau
            byte[] deal = p3.awaits(26);
            until(() -> state.phase == 2 && a.table.actionButtons.slots[1].y == 435f);
            touch(a, a.table.actionButtons.slots[1]);                              // Khong bao
            for (StandInPlayers p : Arrays.asList(p2, p3, p4)) p.sends(-38, (byte) 0);
            until(() -> state.phase == 4 && state.cursor == 0 && a.table.actionButtons.slots[0].y == 435f);
            CardGroup hand = state.currentPlayerOrNull().drawables;
            touch(a, hand, hand.get(0));
            touch(a, a.table.actionButtons.slots[0]);                              // Danh
            until(() -> state.cursor == 1);
            p2.sends(28);
            p2.sends(8, (byte) 1);
            until(() -> state.slots[1] == null && state.cursor == 2);
            p3.sends(28, deal[deal.length - 1]);                                   // one of player3's cards
            until(() -> state.cursor == 3);
            p4.sends(28);
            until(() -> state.cursor == 0 && state.skipCount == 1);
            send(28);                                                              // the local player passes
            until(() -> state.cursor == 2 && state.firstTurn);
        }
    }

    /** Tien len at three: player3 plays a card (one who never played is ranked last when the first
     * plays out), player2 leads from the second trick on and plays out his hand while the others
     * pass, then leaves, his last card on the table: player3 passes, the turn is the local
     * player's and his pass closes the trick; player3 leads afresh and his lead passes the turn on. */
    @Test
    public void tlmnAFinishedLeaverLeavesTheOthersTheirTrick() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        PhomRound round = (PhomRound) a.table.gameState;
        ActionButton[] b = a.table.actionButtons.slots;
        try (StandInPlayers p2 = new StandInPlayers(server.getPort());
                StandInPlayers p3 = new StandInPlayers(server.getPort(), 4, "player3", "secret33")) {
            p3.sends(43, (byte) 1);
            until(() -> round.slots[2] != null && round.slots[2].state == 1);
            TlmnHand other = started(a, p2, 4, new TlmnHand()), third = new TlmnHand();
            byte[] deal = p3.awaits(26);
            for (int i = 1; i < deal.length; i++) third.addCard(Card.fromIndex(deal[i]));
            CardGroup hand = round.getCurrentSlot().drawables;
            touch(a, hand, hand.get(0));
            touch(a, b[0]);                                                        // Danh, the lowest
            until(() -> round.cursor == 1);
            p2.sends(28);
            until(() -> round.cursor == 2);
            p3.sends(28, index(third.remove(third.size() - 1)));                   // player3's highest
            until(() -> round.cursor == 0 && b[3].y == 435f);
            touch(a, b[3]);
            until(() -> round.cursor == 2 && round.isOpen());
            p3.sends(28, index(third.remove(0)));                                  // player3 leads his lowest
            until(() -> round.cursor == 0 && b[3].y == 435f);
            touch(a, b[3]);
            until(() -> round.cursor == 1);
            p2.sends(28, index(other.remove(other.size() - 1)));                   // player2's highest over it
            until(() -> round.cursor == 2);
            p3.sends(28);
            until(() -> round.cursor == 1 && round.isOpen());
            while (other.size() > 1) {
                p2.sends(28, index(other.remove(0)));                              // player2 leads
                until(() -> round.cursor == 2);
                p3.sends(28);
                until(() -> round.cursor == 0 && b[3].y == 435f);
                touch(a, b[3]);
                until(() -> round.cursor == 1 && round.isOpen());
            }
            p2.sends(28, index(other.remove(0)));                                  // his last card
            until(() -> round.cursor == 2 && ((BettingSeatState) round.slots[1]).isIdle());
            p2.sends(8, (byte) 1);
            until(() -> round.slots[1] == null);
            p3.sends(28);                                                          // player3 passes
            until(() -> round.cursor == 0 && b[3].y == 435f);
            touch(a, b[3]);                                                        // Bo luot
            until(() -> round.cursor == 2 && round.isOpen());
            p3.sends(28, index(third.remove(0)));
            until(() -> round.cursor == 0 && b[3].y == 435f);
        }
    }

    /** Tien len in play: the chat button stands whole in the scene over no seat's picture, seat
     * icon or card, and a tap on its middle or any corner opens the chat (it stood under the own
     * picture, moved left at the deal, whose seat icon took the taps on its upper right corner). */
    @Test
    public void tlmnChatButtonOpensTheChatInPlay() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            started(a, p2, 4, new TlmnHand());
            Sprite chat = a.table.topSprite;
            float w = chat.width, h = chat.height;
            assertTrue(chat.x >= 0 && chat.y >= 0 && chat.x + w <= AppContext.cameraWidth && chat.y + h <= 480);
            List<apz> under = new java.util.ArrayList<>(Arrays.asList(a.table.seats));
            for (TweenedSprite seat : a.table.gameState.slots) if (seat != null) under.add(seat.root);
            under.addAll(((PhomRound) a.table.gameState).getCurrentSlot().drawables);
            for (apz e : under)
                assertTrue(e == null || !e.visible || chat.x >= e.x + e.width || chat.y >= e.y + e.height
                        || e.x >= chat.x + w || e.y >= chat.y + h);
            for (float[] at : new float[][] {{w / 2, h / 2}, {1, 1}, {w - 1, 1}, {1, h - 1}, {w - 1, h - 1}}) {
                PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                    a.onTouchEvent(MotionEvent.obtain(0, 0, action, chat.x + at[0], chat.y + at[1], 0));
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertTrue(popup != before && popup instanceof ChatPopupWindow);
                popup.dismiss();
            }
        }
    }

    /** Tien len: player2 beats the local player's lead, the turn is his again within the trick: his
     * bar stopped at his play and now runs at its own rate, one task (two ran it at twice the rate). */
    @Test
    public void tlmnATurnBackWithinATrickRunsItsBarAtItsOwnRate() throws Exception {
        TLMNTableActivity a = open(TLMNTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        PhomRound round = (PhomRound) a.table.gameState;
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            TlmnHand other = started(a, p2, 4, new TlmnHand());
            BettingSeatState me = round.getCurrentSlot();
            touch(a, me.drawables, me.drawables.get(0));
            touch(a, a.table.actionButtons.slots[0]);                              // Danh, the lowest
            until(() -> round.cursor == 1);
            assertEquals(0f, me.progressBar.width, 0);
            long sent = System.currentTimeMillis();
            p2.sends(28, index(other.remove(other.size() - 1)));                   // player2's highest over it
            until(() -> round.cursor == 0);
            long back = System.currentTimeMillis();
            until(() -> System.currentTimeMillis() - back > 3000);
            float used = me.totalTime - me.remainingTime, took = (System.currentTimeMillis() - sent) / 1000f;
            assertTrue(used + " s of the bar in " + took + " s", used > 0 && used < took + 0.5f);
        }
    }

    /** Xam: a play passes the turn bar on, as at Tien len: the seat that played has its bar
     * stopped and the next seat's runs (the lead's ran on, no other turn had one). */
    @Test
    public void xamAPlayPassesTheTurnBarOn() throws Exception {
        XamTableActivity a = open(XamTableActivity.class);
        until(() -> a.table != null && a.table.tableLoaded);
        try (StandInPlayers p2 = new StandInPlayers(server.getPort())) {
            started(a, p2, 5, new XamHand());
            PhomHand state = (PhomHand) a.table.gameState;
            ActionButton[] b = a.table.actionButtons.slots;
            touch(a, b[1]);                                                        // Khong bao
            p2.sends(-38, (byte) 0);
            until(() -> state.phase == 4 && state.cursor == 0 && b[0].y == 435f);
            CardHandLayer me = state.currentPlayerOrNull();
            touch(a, me.drawables, me.drawables.get(0));
            touch(a, b[0]);                                                        // Danh
            until(() -> state.cursor == 1 && state.slots[1].progressBar.width > 0);
            assertEquals(0f, me.progressBar.width, 0);
        }
    }
}
