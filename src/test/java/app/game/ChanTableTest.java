package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import archer.client.widget.ChanCuocGa;
import standin.GameServer;
import talmelin.gamehd.ChanTableActivity;

/**
 * Chan's jobs through its table: TablePacketHandler's messages in, the actions' messages out at the
 * stand-in server. Seat 0 is the local player. Cards are rank * 4 + suit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChanTableTest {
    GameServer server;
    final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    ChanTableActivity activity;
    TogglePanel table;
    TablePacketHandler handler;

    @Before
    public void seat() throws Exception {
        server = new GameServer().start(0, 0);
        for (int type : new int[] {28, 41, 47, 82, 122, -99})
            server.replies.put(type, (p, in) -> {
                StringBuilder b = new StringBuilder(type + ":");
                while (in.hasRemaining()) b.append(' ').append(in.readByte());
                sent.add(b.toString());
            });
        GameSession.getInstance().connect("127.0.0.1", server.getPort());
        GameSession.getInstance().getUser().setName("tester");
        activity = Robolectric.buildActivity(ChanTableActivity.class).setup().get();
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

    /** Runs r on another thread, as the connection (or the UI, for a touch) does, while the engine runs. */
    void offTheEngine(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        while (t.isAlive()) {
            activity.tick(0.02f);
            t.join(5);
        }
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
    void press(ActionButton2 b) throws InterruptedException {
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, b.x + 5, b.y + 5, 0);
        offTheEngine(() -> activity.onTouchEvent(up));
    }

    /** Logs in, joins, enters Chan and starts at the stand-in; waits for its deal (19 cards, one turned up). */
    void dealtByTheStandIn() throws Exception {
        GameSession.getInstance().login("tester", "tester123", "", 0, "", "", "", "");
        for (int[] m : new int[][] {{59}, {69, 17}, {25}}) {                 // join, enter Chan, start
            Message3 msg = new Message3();
            msg.body = new Packet();
            for (int i = 1; i < m.length; i++) msg.body.writeByte((byte) m[i]);
            msg.type = m[0];
            GameSession.getInstance().send(msg);
        }
        waitFor("not dealt", () -> me() != null && me().centerRow.size() == 19 && me().rightRow.size() == 1);
    }

    void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(what, System.currentTimeMillis() < end);
            activity.tick(0.02f);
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

    @Test
    public void declaringUThenTheHandSendsBoth() throws Exception {
        press(table.actionButtons.slots[2]);                          // Ù
        assertEquals("41: 1", out());
        assertTrue(table.flag);
        in(41);                                                       // the Ù stands: declare the hand
        shadowOf(Looper.getMainLooper()).idle();
        ChanDialog d = (ChanDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListView list = d.findViewById(R.id.lv_listcuoc);
        for (int row : new int[] {3, 3, 9}) list.performItemClick(null, row, row);
        d.findViewById(R.id.btn_submitcuoc).performClick();
        assertEquals("122: 3 3 3 9", out());                          // two Tôm, one Chíu
        in(119);                                                      // the round ends
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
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
}
