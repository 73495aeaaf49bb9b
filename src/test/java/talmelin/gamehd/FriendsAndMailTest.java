/*
 * Exercises the friend list, friend search, mailbox and main-screen counters against a local
 * GameServer that the shared session logs into before each test. A second player is driven over a
 * raw socket whose frames are one type byte, a four-byte length and a Packet body. player logs
 * that peer in and sends one request, send frames any message, and awaits reads the peer's frames
 * up to a given type so the test knows the earlier requests were handled. The open overloads and
 * show wait, through LotteryScreensTest.waitFor, until server replies have reached the Robolectric
 * screens.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.LotteryScreensTest.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.game.DelimitedStringList;
import app.game.FriendItem;
import app.game.GameSession;
import app.game.MailDetailDialog;
import app.game.OutgoingMessage;
import app.game.MessageUtil;
import app.game.Packet;
import app.game.ReadState;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsAndMailTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    /** Another player on its own connection: logs in (registering a new name), then sends [type, arg]. */
    static Socket player(GameServer server, String name, String password, int type, String arg) throws Exception {
        Socket s = new Socket("127.0.0.1", server.getPort());
        send(s, 11, name, password);
        send(s, type, arg);
        // Waiting until the server lists the name means the peer exists before any screen asks the
        // server about it.
        waitFor(() -> server.players.containsKey(name));
        return s;
    }

    /** Sends a message of strings and bytes on another player's connection. */
    static void send(Socket s, int type, Object... fields) throws Exception {
        Packet p = new Packet();
        for (Object f : fields) {
            // Fields are written by runtime type: Byte as one byte, anything else cast to String,
            // so an Integer field would throw ClassCastException.
            if (f instanceof Byte) p.writeByte((Byte) f);
            else p.writeString((String) f);
        }
        byte[] b = p.toByteArray();
        DataOutputStream o = new DataOutputStream(s.getOutputStream());
        // writeByte keeps the low 8 bits, so a negative type such as -5 goes out as one byte that
        // readByte on the other end reads back as -5.
        o.writeByte(type);
        o.writeInt(b.length);
        o.write(b);
    }

    /** Reads another player's messages up to one of the type: the requests before it are done. */
    static void awaits(Socket s, int type) throws Exception {
        // readByte sign-extends, so negative types compare equal to the int argument.
        DataInputStream in = new DataInputStream(s.getInputStream());
        while (in.readByte() != type) in.skipBytes(in.readInt());
        // The matching frame's body is consumed too, so a following awaits starts at a frame
        // boundary; two awaits in a row therefore wait for two separate replies.
        in.skipBytes(in.readInt());
    }

    /**
     * Builds a screen that sends its first request from createHelper, before onResume installs
     * the handler createHelper returns: over loopback the reply can come first and go unseen, so
     * the screen is paused and resumed (asking again, now heard by its handler) until it loaded.
     */
    static <T extends BaseActivity> ActivityController<T> open(Class<T> type, Predicate<T> loaded) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        // Up to 100 rounds of idling the main looper with a 20 ms sleep, about two seconds, before
        // assuming the first reply went unseen.
        for (int i = 0; i < 100 && !loaded.test(c.get()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        if (!loaded.test(c.get())) {
            // The second progress indicator is hidden before the pause and resume that send the
            // request again.
            c.get().hideProgress2();
            c.pause().resume();
        }
        waitFor(() -> loaded.test(c.get()));
        return c;
    }

    /**
     * Callers put the expected text first in their comparison, so the check just reads as not yet
     * when no toast has been shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void start() throws Exception {
        server = LotteryScreensTest.login(session);
    }

    @After
    public void stop() throws Exception {
        session.connection.close();
        server.stop();
    }

    @Test
    public void aFriendRequestIsAcceptedAndTheSearchFindsPlayersOrNone() throws Exception {
        // player2's request 88 names tester, the session's player, and shows up on the friend list
        // as a request received.
        Socket other = player(server, "player2", "secret22", 88, "tester");
        FriendListActivity a = open(FriendListActivity.class, f -> ((ListView) f.findViewById(R.id.lv_playerlist)).getCount() == 1).get();
        ListView list = (ListView) a.findViewById(R.id.lv_playerlist);
        assertTrue(((FriendItem) list.getAdapter().getItem(0)).requestReceived);
        // The row is built from the adapter rather than taken from the list's children, and its
        // accept button answers the request for item 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_accept).performClick();
        // The adapter is checked for null because the list is refilled after the acceptance; only
        // a refreshed item 0 marked as a friend ends the wait.
        waitFor(() -> "Bạn và player2 đã là bạn bè".equals(toast()) && list.getAdapter() != null
                && ((FriendItem) list.getAdapter().getItem(0)).isFriend);
        View row = list.getAdapter().getView(0, null, list);
        // player2's socket is still open, so his friend row reads online.
        assertEquals(a.getString(R.string.online), ((TextView) row.findViewById(R.id.tv_zone)).getText().toString());

        a.findViewById(R.id.btn_searchfriendlist).performClick();
        TextView empty = (TextView) a.findViewById(R.id.empty_list_view);
        EditText name = (EditText) a.findViewById(R.id.edit_friendname);
        a.findViewById(R.id.btn_searchfriend).performClick();
        // An empty name gives this text at once, asserted without waiting.
        assertEquals("Khong co ket qua", empty.getText().toString());
        name.setText("zzz");
        a.findViewById(R.id.btn_searchfriend).performClick();
        // After a search that reaches the server and finds nothing, the empty view shows a
        // differently written text, which proves the reply arrived.
        waitFor(() -> empty.getText().toString().equals("Không co\u0301 k\u00ea\u0301t qua\u0309!"));
        // The name is searched in upper case and still finds player2.
        name.setText("PLAY");
        a.findViewById(R.id.btn_searchfriend).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && ((FriendItem) list.getAdapter().getItem(0)).name.equals("player2"));
        name.setText("nobody");     // none found after a search that found one: its rows go
        a.findViewById(R.id.btn_searchfriend).performClick();
        waitFor(() -> list.getCount() == 0 && empty.getVisibility() == View.VISIBLE);
        other.close();
    }

    /** player2, a friend, sits at a Phom table: his row shows his money, class and game, and
     * joining (101) seats the player at that table (9 opens the Phom table). */
    @Test
    public void aFriendAtATableShowsHisMoneyAndGameAndJoiningTakesThePlayerThere() throws Exception {
        Socket other = player(server, "player2", "secret22", 88, "tester");
        FriendListActivity a = open(FriendListActivity.class, f -> ((ListView) f.findViewById(R.id.lv_playerlist)).getCount() == 1).get();
        ListView list = (ListView) a.findViewById(R.id.lv_playerlist);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_accept).performClick();
        waitFor(() -> "Bạn và player2 đã là bạn bè".equals(toast()) && ((FriendItem) list.getAdapter().getItem(0)).isFriend);
        // The avatar choice and the requests that seat player2 at the Phom table are sent in
        // order; awaits 27 then blocks until the server has handled all of them.
        send(other, -5, (byte) 2); // his avatar
        send(other, 69, (byte) 0);
        send(other, 42, (byte) 1);
        send(other, 7, (byte) 1);
        send(other, 59);
        awaits(other, 27);
        // Pressing the friend-list button reloads the rows, so the new money, class, avatar and
        // game can only come from the server.
        a.findViewById(R.id.btn_friendlist).performClick();
        waitFor(() -> ((FriendItem) list.getAdapter().getItem(0)).gameId == 0);
        View row = list.getAdapter().getView(0, null, list);
        // Money is grouped with commas as 20,000, and the class text comes from the same reply.
        assertEquals("20,000", ((TextView) row.findViewById(R.id.tv_player_money)).getText().toString());
        assertEquals("Tá điền", ((TextView) row.findViewById(R.id.tv_player_class)).getText().toString());
        assertEquals(0xff3c5ac8, pixel((ImageView) row.findViewById(R.id.img_player_avatar)));
        assertEquals(String.format(a.getString(R.string.play_game), MessageUtil.getGameTitle(a, (byte) 0)),
                ((TextView) row.findViewById(R.id.tv_zone)).getText().toString());
        row.findViewById(R.id.btn_join).performClick();
        Intent[] table = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array and the next poll ends without reading again.
        waitFor(() -> table[0] != null || (table[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(PhomTableActivity.class.getName(), table[0].getComponent().getClassName());
        // Joining the friend's table sets the session's table type to 1, the table player2 sat at.
        assertEquals(1, session.tableType);
        other.close();
    }

    /** The main screen's bar counts the unread mail and the events not opened, and shows the
     * avatar chosen in the profile (-5). */
    @Test
    public void theMainScreenCountsUnreadMailAndNewEventsAndShowsTheChosenAvatar() throws Exception {
        Socket other = player(server, "player2", "secret22", 89, "");
        // Two mails are sent to tester; two awaits for 108 make sure both are stored before the
        // main screen asks for its counts.
        send(other, 107, "Chao", "Noi dung", "tester");
        send(other, 107, "Lan nua", "Noi dung", "tester");
        awaits(other, 108);
        awaits(other, 108);
        // The avatar choice -5 with byte 2 is sent from the session itself, so the main screen's
        // bar has to show it.
        OutgoingMessage avatar = new OutgoingMessage();
        avatar.body = new Packet();
        avatar.body.writeByte((byte) 2);
        avatar.type = -5; // the profile's "Chon" on an avatar
        session.send(avatar);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView unread = (TextView) c.get().findViewById(R.id.player_unreadmail);
        // eventCount is a static on MainActivity, read together with the unread badge in one wait.
        waitFor(() -> unread.getText().toString().equals("2") && MainActivity.eventCount == 2);
        assertEquals(0xff3c5ac8, pixel((ImageView) c.get().findViewById(R.id.user_avatar)));
        other.close();
    }

    /** An avatar's colour (items/2.png is 0xff3c5ac8). */
    static int pixel(ImageView view) {
        // Only the top-left pixel is compared; a drawable other than a BitmapDrawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static void write(Dialog d, String receiver, String title, String content) {
        ((EditText) d.findViewById(R.id.edit_mail_receiver)).setText(receiver);
        ((EditText) d.findViewById(R.id.edit_mail_title)).setText(title);
        ((EditText) d.findViewById(R.id.edit_mailcontent)).setText(content);
        d.findViewById(R.id.btnOK).performClick();
    }

    @Test
    public void mailIsCheckedSentReadAndDeleted() throws Exception {
        MailboxActivity a = Robolectric.buildActivity(MailboxActivity.class).setup().get();
        // Each row gives receiver, title, content and the toast expected. The first three rows
        // fail on one empty field and the fourth on an unknown receiver. The last row mails
        // tester, the player himself, so the mail appears in both the inbox and the sent list.
        String[][] checks = {
            {"", "Chao", "Noi dung", a.getString(R.string.mail_empty_receiver_error)},
            {"tester", "", "Noi dung", a.getString(R.string.mail_empty_title_error)},
            {"tester", "Chao", "", a.getString(R.string.mail_empty_content_error)},
            {"nobody", "Chao", "Noi dung", String.format(a.getString(R.string.player_not_exist), "nobody")},
            {"tester", "Chao ban", "Hen gap lai", a.getString(R.string.mail_sent_successfully)},
        };
        for (String[] c : checks) {
            // Every round opens a fresh compose dialog, which is the latest dialog when write
            // fills it.
            a.findViewById(R.id.btn_newMail).performClick();
            write(ShadowDialog.getLatestDialog(), c[0], c[1], c[2]);
            // Each expected toast differs from the one before, so the wait cannot pass on the
            // previous round's toast.
            waitFor(() -> c[3].equals(toast()));
        }

        ListView list = (ListView) a.findViewById(R.id.lv_mail);
        ListAdapter inbox = show(a.findViewById(R.id.btn_inbox), list);
        assertEquals(1, inbox.getCount());
        DelimitedStringList mail = (DelimitedStringList) inbox.getItem(0);
        // In the mail item, title holds the sender and name holds the subject, while owner carries
        // the read state.
        assertEquals("tester", mail.title);
        assertEquals("Chao ban", mail.name);
        assertEquals(ReadState.Unread, mail.owner);
        Dialog detail = open(list);
        // Opening the detail changes the read state on the same item object the adapter holds.
        assertEquals(ReadState.Read, mail.owner);
        assertEquals("Hen gap lai", ((TextView) detail.findViewById(R.id.tv_mail_content)).getText().toString());

        ListAdapter sent = show(a.findViewById(R.id.btn_sentMail), list);
        View row = sent.getView(0, null, list);
        assertEquals(a.getString(R.string.mail_to), ((TextView) row.findViewById(R.id.tv_sendertitle)).getText().toString());
        assertEquals("tester", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());

        inbox = show(a.findViewById(R.id.btn_inbox), list);
        // After the sent list, the inbox is reloaded and the mail still reads as Read, so the read
        // state came back from the server.
        assertEquals(ReadState.Read, ((DelimitedStringList) inbox.getItem(0)).owner);
        open(list).findViewById(R.id.btn_mail_delete).performClick();
        // Deleting from the detail empties the shown list at once; the reload after it checks that
        // the server dropped the mail too.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, show(a.findViewById(R.id.btn_inbox), list).getCount());
    }

    private static ListAdapter show(View button, ListView list) throws Exception {
        // Waits for any adapter, then for a different adapter instance after the click. A screen
        // that refilled the same adapter in place would make this wait time out.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter before = list.getAdapter();
        button.performClick();
        waitFor(() -> list.getAdapter() != before);
        return list.getAdapter();
    }

    /** Clicks the first mail and waits for its detail dialog. */
    private static Dialog open(ListView list) throws Exception {
        // The latest dialog is remembered first, so neither the compose dialog nor an earlier
        // detail dialog is mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MailDetailDialog);
        return ShadowDialog.getLatestDialog();
    }
}
