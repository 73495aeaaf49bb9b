package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.TableListActivity;
import talmelin.gamehd.XitoTableActivity;

/** The common table jobs through the Xi to table (six seats) against the stand-in's table. */
@RunWith(RobolectricTestRunner.class)
public class TableFrameworkTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();
    private StandInPlayers other;
    private ActivityController<XitoTableActivity> screen;
    private String name;

    @Before
    public void start() throws Exception {
        server = new GameServer().start(0, 0);
        session.connect("127.0.0.1", server.getPort());
        name = session.getPlayer().getName();
        session.getPlayer().setName("tester");
        session.login("tester", "tester123", "", 0, "", "", "", "");
    }

    @After
    public void stop() throws Exception {
        screen.destroy();                   // its idle timer's heartbeats stop
        session.getPlayer().setName(name);
        if (session.connection != null) session.connection.close();
        if (other != null) other.close();
        server.stop();
    }

    private XitoTableActivity open() throws InterruptedException {
        screen = Robolectric.buildActivity(XitoTableActivity.class).setup();
        XitoTableActivity a = screen.get();
        until(() -> a.table != null && a.table.tableLoaded);
        return a;
    }

    /** Seats are placed counted from the local player's (bottom centre); the turn passes over
     * empty seats and seats not ready (state 2); only the owner may set the table money. */
    @Test
    public void seatsFromTheLocalPlayerAndTurnsSkipSeatsNotReady() throws Exception {
        other = new StandInPlayers(server.getPort());   // seat 0, the owner
        XitoTableActivity a = open();       // seat 1, not ready
        TableStatus s = a.table.gameState;
        assertEquals(1, s.current);
        assertEquals(BaseSeat.getSeatX(5), s.slots[0].centerX, 0);   // lower left
        assertEquals(BaseSeat.getSeatY(5), s.slots[0].centerY, 0);
        assertEquals(BaseSeat.getSeatX(0), s.slots[1].centerX, 0);   // bottom centre
        assertEquals(BaseSeat.getSeatY(0), s.slots[1].centerY, 0);
        assertFalse(a.table.seats[5].visible);
        assertFalse(a.table.seats[0].visible);
        assertTrue(a.table.seats[1].visible);
        assertEquals(0, s.nextIndex(0));
        assertEquals(1, s.activeCount);
        a.showBetDialog();                  // not the owner: no table money to set
        assertNull(GameTableActivity.getBetMoneyDialog(a));

        send(43);                           // ready: 44 [seat 1, state 1]
        until(() -> s.activeCount == 2);
        assertEquals(1, s.slots[1].state);
        assertEquals(1, s.nextIndex(0));
        assertEquals(0, s.nextIndex(1));
        a.onTurnChanged(1);                 // the turn box goes round the seat whose turn it is
        assertEquals(1, s.cursor);
        assertTrue(a.table.messageBox.visible);
        assertEquals(s.slots[1].centerX - 85, a.table.messageBox.x, 0);
    }

    /** The owner sets the table money: a negative or unreadable amount is refused, a good one is
     * sent (47) and the server's -51 sets it, with the raise slider's step. */
    @Test
    public void tableMoneyOnlyAValidAmount() throws Exception {
        XitoTableActivity a = open();       // alone: the owner
        for (String typed : new String[] {"-5", "abc", "2500"}) {
            a.showBetDialog();
            BetMoneyDialog d = GameTableActivity.getBetMoneyDialog(a);
            ((EditText) d.findViewById(R.id.dlg_input_value)).setText(typed);
            d.findViewById(R.id.btnOK).performClick();
            if (!typed.equals("2500"))
                assertEquals(a.getString(R.string.msg_invalid_bet_money), ShadowToast.getTextOfLatestToast());
        }
        until(() -> a.table.gameState.mode == 2500);
        assertEquals(2500, a.tableSettings.maxBet);
        assertEquals(2500, GameScreen.step);
        assertTrue(a.hasEnoughMoney());

        // a raise is snapped to the table money and kept within its range
        GameScreen slider = ((BettingTable) a.table).touchHandler;
        slider.setRange(0, 9000);
        GameScreen.onSliderTouch(slider, 405, 200);
        assertEquals(7500, slider.currentValue);
        slider.setScore(20000);
        assertEquals(9000, slider.currentValue);
    }

    /** A kicked player (54) leaves the table: its seat empties and shows its button again, and
     * the one left alone gets the start hint; leaving (8) sends the player back to the table list,
     * still logged in. */
    @Test
    public void kickEmptiesTheSeatAndLeavingGoesToTheTableList() throws Exception {
        XitoTableActivity a = open();       // seat 0, the owner
        other = new StandInPlayers(server.getPort());   // seat 1
        TableStatus s = a.table.gameState;
        until(() -> !a.table.seats[1].visible);
        assertEquals("player2", s.slots[1].playerName);
        assertNull(a.table.soundManager.timeoutTask);    // a second player: no start hint

        new TaiXiuResultListener(a, "player2", 1).onSelect(1);
        other.awaits(55);                   // the kicked player is told
        until(() -> a.table.soundManager.timeoutTask != null);    // alone again: the start hint
        assertNull(s.slots[1]);
        assertTrue(a.table.seats[1].visible);
        assertEquals(1, s.countFilled());
        assertEquals(1, s.activeCount);

        session.tableType = 2;
        GameSession.Connection c = session.connection;
        a.onBackPressed();                  // between rounds: leaves at once (8), 21 back
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TableListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, session.tableType);
        assertSame(c, session.connection);  // the session stays: the list is asked for and comes
        ListView list = (ListView) Robolectric.buildActivity(TableListActivity.class, next)
                .setup().get().findViewById(R.id.lv_TableList);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }
}
