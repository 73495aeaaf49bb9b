package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
        if (session.connection != null) session.connection.close();  // first, as TlmnXamTablesTest
        screen.destroy();                   // its idle timer's heartbeats stop
        session.getPlayer().setName(name);
        if (other != null) other.close();
        server.stop();
    }

    /** The local player sits at table 3 of room 1 (stake 3,000) of Xi to (2) through the lobby;
     * the replies, which would open the table screen, go unheard. */
    private void seatedInTheLobby() {
        session.setHandler(null);
        send(69, (byte) 2);
        send(42, (byte) 1);
        send(7, (byte) 3);
    }

    private static byte[] text(String s) {
        Packet p = new Packet();
        p.writeString(s);
        return p.toByteArray();
    }

    /** Taps a seat through the engine and returns the popup that opens. */
    private static PopupWindow tap(XitoTableActivity a, apz seat) throws InterruptedException {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, seat.x + seat.width / 2, seat.y + seat.height / 2, 0));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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

    /** The owner leaves: the table passes to the next seat (44 [seat, 0]), who may set its money. */
    @Test
    public void anOwnerWhoLeavesPassesTheTableOn() throws Exception {
        other = new StandInPlayers(server.getPort());   // seat 0, the owner
        XitoTableActivity a = open();       // seat 1, not ready
        TableStatus s = a.table.gameState;
        other.sends(8);
        until(() -> s.slots[0] == null && s.slots[1].state == 0);
        a.showBetDialog();
        assertNotNull(GameTableActivity.getBetMoneyDialog(a));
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

    /** The owner's settings (47): a bad stake is refused and nothing is sent; good ones give the
     * lobby table its stake, players allowed and password, so its row shows it locked (and full
     * at two) and a join must give the password. The table money joined with is its stake (27). */
    @Test
    public void tableSettingsOnlyValidOnesAndTheyTakeEffect() throws Exception {
        seatedInTheLobby();
        XitoTableActivity a = open();
        assertEquals(3000, a.tableSettings.maxBet);
        other = new StandInPlayers(server.getPort());
        for (String stake : new String[] {"abc", "2500"}) {
            a.showSettingDialog();          // the Cai dat button's action
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.txtBetMoney)).setText(stake);
            ((EditText) d.findViewById(R.id.txtPassword)).setText("pw");
            d.findViewById(R.id.radiobt_2player).performClick();
            d.findViewById(R.id.btnOK).performClick();
        }
        assertEquals(2500, new PacketReader(other.awaits(-51)).readInt());   // none for "abc"
        other.sends(8);                     // up again, to the table list
        other.sends(69, (byte) 2);
        other.sends(42, (byte) 1);
        other.sends(23, text("1"));
        byte[] row = other.awaits(22);      // [room, 8 × (table, int stake, flags)]
        assertEquals(2500, new PacketReader(java.util.Arrays.copyOfRange(row, 14, 18)).readInt());
        assertEquals(1 | 1 << 3 | 1 << 6, row[18]);
        other.sends(7, (byte) 3);
        assertEquals(4, other.awaits(10)[0]);                  // wrong password
        Packet join = new Packet();
        join.writeByte((byte) 3);
        join.writeString("pw");
        other.sends(7, join.toByteArray());
        other.awaits(9);
        other.sends(23, text("1"));
        assertEquals(2 | 2 << 3 | 1 << 6, other.awaits(22)[18]);   // full at two
    }

    /** An empty seat's popup lists whom to invite: the waiting room (64 → 65) and the friends
     * online (93 → 94); choosing one invites them (66 → 67 [room, table, stake, inviter]). */
    @Test
    public void anEmptySeatInvitesFromTheWaitingRoomAndTheFriends() throws Exception {
        seatedInTheLobby();
        XitoTableActivity a = open();
        other = new StandInPlayers(server.getPort());
        other.sends(8);                     // up again, into the waiting room of Xi to
        other.sends(69, (byte) 2);
        other.sends(88, text("tester"));    // asks tester for friendship
        other.awaits(-36);
        OutgoingMessage accept = new OutgoingMessage();
        accept.body = new Packet();
        accept.body.writeString("player2");
        accept.type = 91;
        session.send(accept);
        other.awaits(-36);
        until(() -> a.table.gameState.countFilled() == 1);
        for (int button : new int[] {R.id.btn_invite_watingroom, R.id.btn_invite_friend}) {
            tap(a, a.table.seats[2]).getContentView().findViewById(button).performClick();
            until(() -> ShadowDialog.getLatestDialog() instanceof PlayerListDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ListView players = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_playerlist);
            assertEquals(1, players.getAdapter().getCount());
            assertEquals("player2", ((ProfileData) players.getAdapter().getItem(0)).name);
            players.performItemClick(null, 0, 0);
            PacketReader invite = new PacketReader(other.awaits(67));
            assertEquals(1, invite.readByte());
            assertEquals(3, invite.readByte());
            assertEquals(3000, invite.readInt());
            assertEquals("tester", PacketReader.readString(invite));
        }
    }

    /** A tap on another player's seat opens its profile (-23 → -19); its kick (54) makes the
     * player leave: the seat empties and shows its button again, and the one left alone gets the
     * start hint; leaving (8) sends the player back to the table list, still logged in. */
    @Test
    public void kickEmptiesTheSeatAndLeavingGoesToTheTableList() throws Exception {
        XitoTableActivity a = open();       // seat 0, the owner
        other = new StandInPlayers(server.getPort());   // seat 1
        TableStatus s = a.table.gameState;
        until(() -> !a.table.seats[1].visible);
        assertEquals("player2", s.slots[1].playerName);
        assertNull(a.table.soundManager.timeoutTask);    // a second player: no start hint

        View profile = tap(a, a.table.seats[1]).getContentView();
        assertEquals("player2", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("20,000$", ((TextView) profile.findViewById(R.id.tv_money)).getText().toString());
        profile.findViewById(R.id.btn_kick).performClick();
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

    /** Ket ban in a seated player's popup (88): the table reads the answer as the seat's name, -36
     * for a request made (player2's), -49 once the two are friends, which marks the seat (its popup
     * then has no Ket ban), on both sides; the request is the friends screen's one. */
    @Test
    public void addingAFriendAtTheTableAnswersWithTheSeatsName() throws Exception {
        XitoTableActivity a = open();       // seat 0
        other = new StandInPlayers(server.getPort());   // seat 1
        until(() -> !a.table.seats[1].visible);
        other.sends(88, text("tester"));
        assertEquals("tester", PacketReader.readString(new PacketReader(other.awaits(-36))));
        tap(a, a.table.seats[1]).getContentView().findViewById(R.id.btn_addfriend).performClick();
        until(() -> a.table.gameState.slots[1].active
                && a.getString(R.string.add_friend_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tester", PacketReader.readString(new PacketReader(other.awaits(-49))));
        assertEquals(View.GONE, tap(a, a.table.seats[1]).getContentView().findViewById(R.id.btn_addfriend).getVisibility());
    }

    /** The anti-kick charm (shop item 5) keeps its holder seated: the owner's kick (54) is refused
     * with -17, "Nguoi nay khong bi duoi". */
    @Test
    public void theAntiKickCharmsHolderIsNotKicked() throws Exception {
        XitoTableActivity a = open();       // seat 0, the owner
        other = new StandInPlayers(server.getPort(), -1, "player3", "secret33");   // 50,000$
        Packet card = new Packet();         // a top-up of 30,000$, then the charm's 60,000$
        card.writeString("1234567890");
        card.writeString("123456789012");
        card.writeByte((byte) 1);
        other.sends(-54, card.toByteArray());
        other.sends(127, (byte) 5);
        other.awaits(-93);
        until(() -> !a.table.seats[1].visible);
        tap(a, a.table.seats[1]).getContentView().findViewById(R.id.btn_kick).performClick();
        until(() -> a.getString(R.string.protected_from_unkickabe_wand).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("player3", a.table.gameState.slots[1].playerName);
    }

    /** Only the table's owner kicks: another player's kick (54) is refused with -16, "Khong duoi
     * duoc", and nobody leaves. */
    @Test
    public void aKickByAPlayerWhoDoesNotOwnTheTableIsRefused() throws Exception {
        other = new StandInPlayers(server.getPort());   // seat 0, the owner, shown lower left
        XitoTableActivity a = open();       // seat 1
        tap(a, a.table.seats[5]).getContentView().findViewById(R.id.btn_kick).performClick();
        until(() -> a.getString(R.string.unable_to_kick).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("player2", a.table.gameState.slots[0].playerName);
    }
}
