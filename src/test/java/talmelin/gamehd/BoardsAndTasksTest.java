/*
 * Runs the leaderboard and daily-task screens against a GameServer after LotteryScreensTest.login
 * signs the shared GameSession in as "tester". Other players join through sockets from
 * FriendsAndMailTest. Replies arrive over the network, so every check on screen content waits with
 * waitFor before it asserts. The tests cover the money board with its medals and row actions, the
 * per-game boards opened from a room's footer, and the order of the daily tasks and what a claim
 * pays.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.LotteryScreensTest.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.Socket;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.game.BonusInfo;
import app.game.GameSession;
import app.game.GameType;
import app.game.OutgoingMessage;
import app.game.MessageUtil;
import app.game.Packet;
import app.game.RankEntry;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class BoardsAndTasksTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        // login returns the server it connected to, and stop() later closes both.
        server = LotteryScreensTest.login(session);
        // The boards below expect this session's player under the name "tester".
        session.account.setName("tester");
    }

    @After
    public void stop() throws Exception {
        // The session is shared through getInstance, so its connection is closed before the server
        // stops.
        session.connection.close();
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The board shown is chosen by the "leaderBoardCategory" extra, which holds the ordinal of a
     * GameType.
     */
    private LeaderBoardItemActivity board(GameType type) {
        return Robolectric.buildActivity(LeaderBoardItemActivity.class, new Intent()
                .putExtra("leaderBoardCategory", type.ordinal())).setup().get();
    }

    @Test
    public void boardsRankPlayersByMoneyWithMedalsForTheFirstThree() throws Exception {
        // The sockets close at once, yet the players stay known to the server, which ranks them
        // below. They sign up as c, a, b but are listed as a, b, c, so the listing does not follow
        // sign-up order.
        for (String name : new String[] {"c", "a", "b"}) player(name).close();
        LeaderBoardMainActivity main = Robolectric.buildActivity(LeaderBoardMainActivity.class).setup().get();
        ListView boards = (ListView) main.findViewById(R.id.list);
        // The main list's first board must name tester as its champion before any other board is
        // opened.
        waitFor(() -> text(boards.getAdapter().getView(0, null, boards), R.id.champion_name).equals("tester"));

        LeaderBoardItemActivity rich = board(GameType.DAI_GIA);
        ListView list = (ListView) rich.findViewById(R.id.list);
        // Five rows: tester, the three players above and player2.
        waitFor(() -> list.getAdapter().getCount() == 5);
        String[] names = {"tester", "a", "b", "c", "player2"};
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((RankEntry) list.getAdapter().getItem(i)).name);
            // Only rows 0 to 2 show a medal image; rows 3 and 4 hide it and show "#4" and "#5"
            // instead.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.playerPositionImage).getVisibility());
            if (i >= 3) assertEquals("#" + (i + 1), text(row, R.id.playerPositionTitle));
        }
        // player2's credits are shown with a thousands separator.
        assertEquals("20,000", text(list.getAdapter().getView(4, null, list), R.id.playerCredits));
        // The header reports tester's own position, which is 1 here.
        assertEquals(String.format(rich.getString(R.string.top_rank), 1), text(rich.getWindow().getDecorView(), R.id.headerPlayerInfoPosition));
        // A rank of Integer.MAX_VALUE is shown as the unranked text.
        assertEquals(rich.getString(R.string.unrank_text), MessageUtil.getRankText(rich, Integer.MAX_VALUE));
        // A ranked player's row: Send mail (the second action) writes to him.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.root_container)).getChildAt(1).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        // Row 1 is player "a", so the mail dialog opens with "a" already filled in as the
        // receiver.
        assertEquals("a", ((EditText) mail.findViewById(R.id.edit_mail_receiver)).getText().toString());
        ((EditText) mail.findViewById(R.id.edit_mail_title)).setText("Chao");
        ((EditText) mail.findViewById(R.id.edit_mailcontent)).setText("Hen gap lai");
        mail.findViewById(R.id.btnOK).performClick();
        // Success is reported by a toast, which is polled until it matches.
        waitFor(() -> rich.getString(R.string.mail_sent_successfully).equals(FriendsAndMailTest.toast()));
        // "Ket ban" (the third action): the server's notice shows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.root_container)).getChildAt(2).performClick();
        waitFor(() -> "Đã gửi lời mời kết bạn tới a".equals(FriendsAndMailTest.toast()));
    }

    /** A room's footer opens its game's board: ranked by the rounds played in that game. */
    @Test
    public void eachGamesBoardFromARoomsFooterRanksItsOwnRounds() throws Exception {
        // player2 logs in on a second socket and sends packets 69, 59 and 25. Waiting for 26 makes
        // sure the round has begun before any board is read.
        Socket other = FriendsAndMailTest.player(server, "player2", "secret22", 89, "");
        FriendsAndMailTest.send(other, 69, (byte) 0);
        FriendsAndMailTest.send(other, 59);
        FriendsAndMailTest.send(other, 25);
        FriendsAndMailTest.awaits(other, 26); // the round's deal: a round played
        // Each row gives a game type, the top row's name, its experience text and tester's header
        // text. Game 0's board ranks player2 with one point above tester, while game 4's ranks
        // tester first with none, so the round counted only toward game 0.
        String[][] boards = {{"0", "player2", "Diem: 1", "Top 2"}, {"4", "tester", "Diem: 0", "Top 1"}};
        for (String[] b : boards) {
            // The room reads session.gameType, so it is set before the room is built.
            session.gameType = Byte.parseByte(b[0]);
            RoomTypesActivity room = Robolectric.buildActivity(RoomTypesActivity.class).setup().get();
            room.clickOnFooter(room.findViewById(R.id.btn_topPlayers));
            LeaderBoardItemActivity board = Robolectric.buildActivity(LeaderBoardItemActivity.class,
                    shadowOf(room).getNextStartedActivity()).setup().get();
            ListView rows = (ListView) board.findViewById(R.id.list);
            // Two rows: tester and player2.
            waitFor(() -> rows.getAdapter().getCount() == 2);
            assertEquals(b[1], ((RankEntry) rows.getAdapter().getItem(0)).name);
            assertEquals(b[2], text(rows.getAdapter().getView(0, null, rows), R.id.playerExperience));
            assertEquals(b[3], text(board.getWindow().getDecorView(), R.id.headerPlayerInfoPosition));
        }
        other.close();
    }

    /**
     * Signs a player up with password "pw"; the caller owns the returned socket and closes it.
     */
    private Socket player(String name) throws Exception {
        return FriendsAndMailTest.player(server, name, "pw", 89, "");
    }

    /**
     * Ready once the task list shows four tasks.
     */
    private static final Predicate<DailyTaskActivity> TASKS = a -> ((ListView) a.findViewById(R.id.lv_dailytask)).getCount() == 4;

    private static BonusInfo task(ListView list, int i) {
        return (BonusInfo) list.getAdapter().getItem(i);
    }

    @Test
    public void tasksReachedComeFirstAndAClaimPaysThenMarksOrReplacesTheTask() throws Exception {
        ListView list = (ListView) FriendsAndMailTest.open(DailyTaskActivity.class, TASKS).get().findViewById(R.id.lv_dailytask);
        // The login task is already reached, so it comes before "Gửi 1 thư", which is not yet
        // reached and keeps its claim button invisible.
        assertEquals("Đăng nhập hôm nay", task(list, 0).name);
        assertEquals("Gửi 1 thư", task(list, 1).name);
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.btn_dailytask_getbonus).getVisibility());
        // Claiming adds 1000 to 500000, giving 501000, and marks the task as done without
        // replacing it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_dailytask_getbonus).performClick();
        waitFor(() -> task(list, 0).enabled);
        assertEquals(501000, session.account.getMoney());
        assertEquals("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng 1000 xu",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dlg_input_title));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_dailytask_completed).getVisibility());

        // The mail to player2 goes straight through the session as type 107, with title, content
        // and receiver written in that order, and the server counts it toward the mail task.
        Packet mail = new Packet();
        mail.writeString("Chao");
        mail.writeString("Noi dung");
        mail.writeString("player2");
        OutgoingMessage m = new OutgoingMessage();
        m.body = mail;
        m.type = 107;
        session.send(m);
        // Reopening the screen reloads the tasks: the mail task, now reached, comes first and the
        // claimed login task last.
        ListView list2 = (ListView) FriendsAndMailTest.open(DailyTaskActivity.class, TASKS).get().findViewById(R.id.lv_dailytask);
        String[] order = {"Gửi 1 thư", "Kết 1 bạn", "Chơi 10 ván", "Đăng nhập hôm nay"};
        for (int i = 0; i < 4; i++) assertEquals(order[i], task(list2, i).name);
        list2.getAdapter().getView(0, null, list2).findViewById(R.id.btn_dailytask_getbonus).performClick();
        // Claiming the mail task pays 2000 more (503000) and puts "Gửi 3 thư" in its place, in
        // slot 1 with 3 points.
        waitFor(() -> task(list2, 0).name.equals("Gửi 3 thư"));
        assertEquals(1, task(list2, 0).slot);
        assertEquals(3, task(list2, 0).points);
        assertEquals(503000, session.account.getMoney());
    }
}
