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
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.TLMNTableActivity;
import talmelin.gamehd.XamTableActivity;

/** The TLMN and Xam jobs through the tables' own code against the stand-in server (one seat). */
@RunWith(RobolectricTestRunner.class)
public class TlmnXamTablesTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        server = StandInPlayers.serve();
    }

    @After
    public void stop() throws Exception {
        if (session.connection != null) session.connection.close();
        server.stop();
    }

    /** Opens the table (its connect task joins, 59), names the game (69) and starts a round: 25,
     * the server deals (26). */
    private static <T extends GameTableActivity> T dealt(Class<T> table, int game) throws InterruptedException {
        T a = Robolectric.buildActivity(table).setup().get();
        until(() -> a.table != null && a.table.tableLoaded);
        send(69, (byte) game);
        send(25);
        until(() -> a.table.gameState.phase == 2);
        return a;
    }

    private static void tap(ItemFilter table, DraggableItem tile) {
        table.accept(tile, new TouchEvent(1, tile.x, tile.y));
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
}
