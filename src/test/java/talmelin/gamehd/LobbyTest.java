package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.game.GameSession;
import app.game.IncomingPacket;
import app.game.OutgoingMessage;
import app.game.Packet;
import app.game.RoomEntry;
import app.game.RoomListHandler;
import app.game.RoomType;
import app.game.RoomTypeMapper;
import app.game.TableActivityHandler;
import app.game.TableListPacketHandler;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private final GameSession session = GameSession.getInstance();
    private GameServer server;

    @After
    public void tearDown() throws Exception {
        GameSession.inviteDisabled = false;
        if (GameSession.getInstance().connection != null) GameSession.getInstance().connection.close();
        if (server != null) server.stop();
    }

    /** The screen the given one starts next (waiting for it), of the given class. */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        LotteryScreensTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Builds that screen, as the program follows it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static String heading(Activity a) {
        return ((TextView) a.findViewById(R.id.txtHeading)).getText().toString();
    }

    /** Xi to's room types, reached with the stand-in as from the main screen (69 [2] → 70). */
    private RoomTypesActivity xiToRoomTypes() throws Exception {
        server = LotteryScreensTest.login(session);
        RoomTypesActivity a = Robolectric.buildActivity(RoomTypesActivity.class).setup().get();
        OutgoingMessage game = new OutgoingMessage();
        game.body = new Packet();
        game.body.writeByte((byte) 2);
        game.type = 69;
        session.send(game);
        return next(a, RoomTypesActivity.class);
    }

    /** The random room (an amount, -90): its reply (-44) names the room entered, whose tables the
     * list shows under its number, all at the amount chosen. */
    @Test
    public void theRandomRoomListsTheRoomItsReplyNamed() throws Exception {
        TableListActivity list = randomRoomAt2000();
        assertEquals("Phong 85", heading(list));
        for (int i = 0; i < 8; i++) assertTrue(row(list, i).contains(" - cuoc 2,000 - "));
    }

    /** Xi to's random room at 2,000 (-90), its tables listed: the list's reply (22) in, which ends
     * its waiting dialog and watch; a tap made before it is not sent (WaitingDialogController). */
    private TableListActivity randomRoomAt2000() throws Exception {
        RoomTypesActivity a = xiToRoomTypes();
        a.findViewById(R.id.btn_randomroom).performClick();
        ViewGroup amounts = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) amounts.getChildAt(1)).getChildAt(1).performClick();     // 2,000
        TableListActivity list = next(a, TableListActivity.class);
        LotteryScreensTest.waitFor(() -> ((ListView) list.findViewById(R.id.lv_TableList)).getCount() == 8);
        return list;
    }

    /** Play (quick play, 56) in the random room seats the player at one of that room's tables,
     * which play for the amount chosen, not in another random room. */
    @Test
    public void quickPlayInTheRandomRoomSeatsAtATableOfThatRoom() throws Exception {
        TableListActivity list = randomRoomAt2000();
        list.findViewById(R.id.btn_quickplay).performClick();
        started(list, XitoTableActivity.class);
        assertEquals(85, session.roomType);
    }

    /** A VIP room, numbered in the range the client reads as VIP, runs its tables as VIP and Back
     * from its tables leads to the VIP rooms; joining one without a VIP card offers the card,
     * whose price (-1) comes off the player's money. */
    @Test
    public void aVipRoomsTableIsVipAndItsCardIsPaidFromTheMoney() throws Exception {
        RoomTypesActivity types = xiToRoomTypes();
        types.findViewById(R.id.btn_roomvip).performClick();
        RoomListActivity rooms = next(types, RoomListActivity.class);
        GridView grid = (GridView) rooms.findViewById(R.id.gv_RoomList);
        LotteryScreensTest.waitFor(() -> grid.getCount() == 5);
        grid.performItemClick(null, 0, 0);
        TableListActivity list = next(rooms, TableListActivity.class);
        assertEquals(RoomType.VIP, RoomTypeMapper.roomTypeForLevel(session.roomType));
        ListView tables = (ListView) list.findViewById(R.id.lv_TableList);
        LotteryScreensTest.waitFor(() -> tables.getCount() == 8);
        tables.performItemClick(null, 0, 0);
        LotteryScreensTest.waitFor(() -> list.vipDialog != null && list.vipDialog.isShowing());
        list.vipDialog.findViewById(R.id.btnOK).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();     // Mua
        LotteryScreensTest.waitFor(() -> session.account.getMoney() == 500000 - 40000);
        tables.performItemClick(null, 0, 0);
        started(list, XitoTableActivity.class);
        assertEquals(RoomType.VIP, RoomTypeMapper.roomTypeForLevel(session.roomType));
        list.onBackPressed();
        assertEquals("VIP", heading(next(list, RoomListActivity.class)));
    }

    private static IncomingPacket reply(int type, Object... fields) {
        Packet p = new Packet();
        for (Object f : fields) {
            if (f instanceof Byte) p.writeByte((Byte) f);
            else if (f instanceof Integer) p.writeInt((Integer) f);
            else p.writeString((String) f);
        }
        return new IncomingPacket(type, p.toByteArray());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reply -25 fills the room grid in room-number order, each room keeping its player count. */
    @Test
    public void roomListShowsRoomsInNumberOrder() {
        RoomListActivity a = Robolectric.buildActivity(RoomListActivity.class,
                new Intent().putExtra("roomtype", RoomType.VIP.ordinal())).setup().get();
        new RoomListHandler(a).onMessage(reply(-25, (byte) 3, (byte) 5, (byte) 2, (byte) 1, (byte) 7, (byte) 3, (byte) 0));
        idle();
        GridView grid = (GridView) a.findViewById(R.id.gv_RoomList);
        assertEquals(3, grid.getAdapter().getCount());
        int[][] expected = {{1, 7}, {3, 0}, {5, 2}};
        for (int i = 0; i < 3; i++) {
            RoomEntry room = (RoomEntry) grid.getAdapter().getItem(i);
            assertEquals(expected[i][0], room.first);
            assertEquals(expected[i][1], room.second);
        }
    }

    /** Choosing a room type: reply -14 opens that type's room list. */
    @Test
    public void acceptedRoomTypeOpensItsRoomList() {
        RoomTypesActivity a = Robolectric.buildActivity(RoomTypesActivity.class).setup().get();
        a.findViewById(R.id.btn_roomvip).performClick();
        new TableActivityHandler(a).onMessage(reply(-14, (byte) RoomType.VIP.ordinal()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RoomListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RoomType.VIP.ordinal(), next.getIntExtra("roomtype", -1));
    }

    private static TableListActivity tableList() {
        TableListActivity a = Robolectric.buildActivity(TableListActivity.class).setup().get();
        // table, stake, flags = state | players << 3 | password << 6
        new TableListPacketHandler(a).onMessage(reply(22, (byte) 2,
                (byte) 1, 1000, (byte) 0,
                (byte) 2, 5000, (byte) (2 | 3 << 3),
                (byte) 3, 2000, (byte) (1 | 1 << 3 | 1 << 6),
                (byte) 4, 500, (byte) (1 | 2 << 3)));
        idle();
        return a;
    }

    private static String row(TableListActivity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.lv_TableList);
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    /** Reply 22: waiting tables first (higher stake first), then playing, then empty; each row
     * shows the table number, stake, players seated and whether it has a password. */
    @Test
    public void tableListShowsFieldsInOrder() {
        TableListActivity a = tableList();
        assertEquals("Ban 3 - cuoc 2,000 - 1 nguoi - co mat khau", row(a, 0));
        assertEquals("Ban 4 - cuoc 500 - 2 nguoi", row(a, 1));
        assertEquals("Ban 2 - cuoc 5,000 - 3 nguoi", row(a, 2));
        assertEquals("Ban 1 - cuoc 1,000 - 0 nguoi", row(a, 3));
        // reply 46: players seated at table 1 changed; reply -42: table 1 now has a password
        new TableListPacketHandler(a).onMessage(reply(46, (byte) 1, (byte) 4));
        new TableListPacketHandler(a).onMessage(reply(-42, (byte) 1, (byte) 1));
        idle();
        assertEquals("Ban 1 - cuoc 1,000 - 4 nguoi - co mat khau", row(a, 3));
    }

    /** A table with a password asks for it; an empty or over-20 password sends nothing, a good one
     * sends the join (type 7: table, password). */
    @Test
    public void joinWithPasswordSendsOnlyAcceptablePassword() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            GameSession.getInstance().connect(java.net.InetAddress.getLoopbackAddress().getHostAddress(), server.getLocalPort());
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(500);
                DataInputStream in = new DataInputStream(peer.getInputStream());
                TableListActivity a = tableList();
                assertEquals(23, in.readByte());   // the refresh: the room's tables
                in.skipBytes(in.readInt());
                String[] typed = {"", "123456789012345678901", "abc"};
                for (String password : typed) {
                    ListView list = (ListView) a.findViewById(R.id.lv_TableList);
                    list.performItemClick(null, 0, 0);
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    ((EditText) dialog.findViewById(R.id.dlg_input_value)).setText(password);
                    dialog.findViewById(R.id.btnOK).performClick();
                    idle();
                    if (password.equals("abc")) break;
                    try {
                        in.readByte();
                        throw new AssertionError("sent with password '" + password + "'");
                    } catch (SocketTimeoutException expected) {
                    }
                }
                assertEquals(7, in.readByte());
                assertEquals(1 + 2 + 3, in.readInt());
                assertEquals(3, in.readByte());
                assertEquals("abc", in.readUTF());
            }
        }
    }

    /** Reply 67 shows an invitation unless invitations are off, a dialog is up, or the last one
     * came within 10 s; its "avoid" box turns invitations off. */
    @Test
    public void invitationShownOnlyWhenWelcome() {
        RoomTypesActivity a = Robolectric.buildActivity(RoomTypesActivity.class).setup().get();
        GameSession.inviteDisabled = true;
        a.onResult((byte) 1, (byte) 2, 5000, "bob");
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        GameSession.inviteDisabled = false;
        new TableActivityHandler(a).onMessage(reply(67, (byte) 1, (byte) 2, 5000, "bob"));
        idle();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        assertTrue(((TextView) invite.findViewById(R.id.dlg_input_title)).getText().toString().startsWith("bob moi choi"));

        a.onResult((byte) 1, (byte) 3, 100, "ann");   // a dialog is up
        invite.dismiss();
        a.onResult((byte) 1, (byte) 3, 100, "ann");   // within 10 s of the last
        idle();
        assertEquals(invite, ShadowDialog.getLatestDialog());

        ((android.widget.CheckBox) invite.findViewById(R.id.cb_avoid_invite)).setChecked(true);
        assertTrue(GameSession.inviteDisabled);
    }

    /** At a table, Back's leave (8) unanswered and its waiting dialog closed with Back: Back again
     * sends the leave at once, which takes the player off the table. */
    @Test
    public void backLeavesATableAfterItsWaitIsClosed() throws Exception {
        TableListActivity list = randomRoomAt2000();
        list.findViewById(R.id.btn_quickplay).performClick();
        XitoTableActivity a = Robolectric.buildActivity(XitoTableActivity.class, started(list, XitoTableActivity.class)).setup().get();
        LotteryScreensTest.waitFor(() -> a.table != null && a.table.tableLoaded);
        GameServer.Reply leave = server.replies.get(8);
        AtomicBoolean lost = new AtomicBoolean();
        server.replies.put(8, (p, in) -> { if (lost.getAndSet(true)) leave.answer(p, in); });
        a.onBackPressed();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        a.onBackPressed();
        started(a, RoomTypesActivity.class);
    }
}
