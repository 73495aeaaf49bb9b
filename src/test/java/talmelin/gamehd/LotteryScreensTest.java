/*
 * Tests the lottery screens (betting on numbers, draw results, bet statistics and the header menu)
 * against a local GameServer. Before each test, login connects the singleton GameSession directly,
 * logs in as tester and sets the balance to 500000, so every expected balance counts from that
 * figure. Screens are built with Robolectric, and waitFor idles the main looper while polling,
 * because server replies arrive on other threads. waitFor, login and tap are static and
 * package-visible so other tests in the package can use them.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.game.BetMoneyDialog2;
import app.game.BetType;
import app.game.GameSession;
import app.game.Packet;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LotteryScreensTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 750 rounds of 20 ms, about 15 s; the last idle and check after the loop let a
        // condition met during the final sleep still pass, and a miss fails through assertTrue.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    static GameServer login(GameSession session) throws Exception {
        GameServer server = new GameServer().start(0, 0);
        session.connect("127.0.0.1", server.getPort());
        session.login("tester", "tester123", "dev", 1, "mac", "sub", "", "pkg");
        waitFor(() -> server.players.containsKey("tester"));
        // Adding the difference sets the balance to exactly 500000 whatever the server reported; a
        // balance of 510000 gives addMoney(-10000).
        session.account.addMoney(500000 - session.account.getMoney());
        return server;
    }

    @Before
    public void start() throws Exception {
        server = login(session);
    }

    @After
    public void stop() throws Exception {
        // Assumes the login in start succeeded and left a connection.
        session.connection.close();
        server.stop();
    }

    @Test
    public void theMaxBetComesFromTheServerAndABetIsPaidAndListed() throws Exception {
        LodeActivity lode = Robolectric.buildActivity(LodeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The type is clicked again each round until an intent carries a maximum of 30000000,
        // since that value comes from the server and earlier clicks may start the screen without
        // it.
        waitFor(() -> {
            lode.onItemClick(null, null, BetType.Lo.ordinal(), 0);
            next[0] = shadowOf(lode).getNextStartedActivity();
            return next[0].getIntExtra("maxBetMoney", 0) == 30000000;
        });
        BetLodeActivity bet = Robolectric.buildActivity(BetLodeActivity.class, next[0]).setup().get();
        GridView grid = (GridView) bet.findViewById(R.id.gv_betlode);
        // A grid position is the number itself, so positions 7 and 42 pick 07 and 42, as the
        // status text confirms.
        grid.getAdapter().getView(7, null, grid).performClick();
        grid.getAdapter().getView(42, null, grid).performClick();
        assertEquals("Bạn chọn các số : 07-42", ((TextView) bet.findViewById(R.id.tv_betstatus)).getText().toString());
        bet.findViewById(R.id.btn_submitBet).performClick();
        ((SeekBar) bet.betInfo.findViewById(R.id.seekbar_betmoney)).setProgress(2);
        bet.betInfo.findViewById(R.id.btnOK).performClick();
        waitFor(() -> session.account.getMoney() == 498000);

        LodeStatisticActivity stats = Robolectric.buildActivity(LodeStatisticActivity.class).setup().get();
        ListView list = (ListView) stats.findViewById(R.id.lv_statLotteBetting);
        // The latest bets come first; a tab's request is dropped while another is still out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The adapter is kept so that the tab switch below can be detected as a new adapter.
        ListAdapter latest = list.getAdapter();
        assertEquals("tester đánh 1,000$ Lô: 07-42", ((TextView) latest.getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());
        stats.findViewById(R.id.btn_mybet).performClick();
        // The my-bets tab replaces the adapter; the count alone cannot tell the two lists apart.
        waitFor(() -> list.getAdapter() != latest && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Đánh 1,000$ Lô: 07-42", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }

    /** A bet of the type through its screen at 1,000$ a number; returns once the stake is taken. */
    private void place(LodeActivity lode, BetType type, String... numbers) throws Exception {
        Intent[] next = new Intent[1];
        // Clicked again until the started intent carries a positive maximum bet, which means the
        // server's limit has arrived.
        waitFor(() -> {
            lode.onItemClick(null, null, type.ordinal(), 0);
            next[0] = shadowOf(lode).getNextStartedActivity();
            return next[0].getIntExtra("maxBetMoney", 0) > 0;
        });
        BetMoneyDialog2 money;
        // The three-digit type takes its numbers as space-separated text; the other types pick
        // grid positions equal to the numbers.
        if (type == BetType.De3Cang) {
            BetLode3cangActivity bet = Robolectric.buildActivity(BetLode3cangActivity.class, next[0]).setup().get();
            ((EditText) bet.findViewById(R.id.edit_betNumbers)).setText(String.join(" ", numbers));
            bet.findViewById(R.id.btn_submitBet).performClick();
            money = bet.betPanel;
        } else {
            BetLodeActivity bet = Robolectric.buildActivity(BetLodeActivity.class, next[0]).setup().get();
            GridView grid = (GridView) bet.findViewById(R.id.gv_betlode);
            for (String n : numbers) grid.getAdapter().getView(Integer.parseInt(n), null, grid).performClick();
            bet.findViewById(R.id.btn_submitBet).performClick();
            money = bet.betInfo;
        }
        int before = session.account.getMoney();
        ((SeekBar) money.findViewById(R.id.seekbar_betmoney)).setProgress(2);
        money.findViewById(R.id.btnOK).performClick();
        // Returns once the balance has dropped by 1,000 for each number, e.g. 2000 for two
        // numbers.
        waitFor(() -> session.account.getMoney() == before - 1000 * numbers.length);
    }

    private static String rows(ListAdapter rows, ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            // Each row becomes its first text, then its second text with everything up to the last
            // " - " removed, one row per line.
            s.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText().toString().replaceAll(".* - ", "")).append("\n");
        }
        return s.toString();
    }

    @Test
    public void betsOfAPastDaySettleOnceAgainstItsDrawAndTheWinsArePaid() throws Exception {
        // Numbers from today's draw: a lô on the first seventh prize and on an ending no prize has,
        // a đề beside the special prize's ending, a đề 3 càng on its last three digits.
        LotteResultActivity results = Robolectric.buildActivity(LotteResultActivity.class).setup().get();
        TextView special = (TextView) results.findViewById(R.id.tv_xoso_prize0);
        // The special prize has five digits once the draw has loaded.
        waitFor(() -> special.getText().length() == 5);
        List<String> prizes = new ArrayList<>();
        for (int row : new int[] { R.id.tv_xoso_prize0, R.id.tv_xoso_prize1, R.id.tv_xoso_prize2, R.id.tv_xoso_prize3,
                R.id.tv_xoso_prize4, R.id.tv_xoso_prize5, R.id.tv_xoso_prize6, R.id.tv_xoso_prize7 })
            for (String prize : ((TextView) results.findViewById(row)).getText().toString().split("-"))
                prizes.add(prize.substring(prize.length() - 2));
        // none counts up from 00 to the first ending no prize has; three is the special prize's
        // last three digits.
        String lo = prizes.get(prizes.size() - 4), none = "00", three = special.getText().toString().substring(2);
        while (prizes.contains(none)) none = String.format("%02d", Integer.parseInt(none) + 1);
        // The đề number is the special prize's ending plus one: a special of 45123 gives three 123
        // and de 24, which therefore loses.
        String de = String.format("%02d", (Integer.parseInt(three) + 1) % 100);
        // hits counts how many prizes end in lo's two digits; each one pays separately.
        int hits = Collections.frequency(prizes, lo);

        LodeActivity lode = Robolectric.buildActivity(LodeActivity.class).setup().get();
        place(lode, BetType.Lo, lo, none);
        place(lode, BetType.De, de);
        place(lode, BetType.De3Cang, three);
        // Four numbers at 1,000 each: 500000 minus 4000.
        assertEquals(496000, session.account.getMoney());

        // The next day the statistics' request settles them: 3.4 and 450 times the stake per hit.
        server.ahead = 86400000L;
        // lô pays 3400 per hit, lo only, since none never hits; đề 3 càng pays 450000; đề pays
        // nothing. With 2 hits: 496000 + 6800 + 450000 = 952800.
        int paid = 496000 + 3400 * hits + 450000;
        LodeStatisticActivity stats = Robolectric.buildActivity(LodeStatisticActivity.class).setup().get();
        ListView list = (ListView) stats.findViewById(R.id.lv_statLotteBetting);
        waitFor(() -> session.account.getMoney() == paid && list.getAdapter() != null && list.getAdapter().getCount() == 3);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_title);
        assertTrue(message.getText().toString().startsWith("Bạn đã thắng Xổ số: 450,000$."));
        ListAdapter latest = list.getAdapter();
        stats.findViewById(R.id.btn_mybet).performClick();
        waitFor(() -> list.getAdapter() != latest && list.getAdapter().getCount() == 3);
        // Newest first: the three-digit bet, then đề, then the two-number lô.
        assertEquals("Đánh 1,000$ Đề 3 càng: " + three + " | Thắng 450,000$\n" + "Đánh 1,000$ Đề: " + de + " | Thua\n"
                + "Đánh 1,000$ Lô: " + lo + "-" + none + " | " + String.format("Thắng %,d$", 3400 * hits) + "\n", rows(list.getAdapter(), list));
        ListAdapter mine = list.getAdapter();
        stats.findViewById(R.id.btn_top5winner).performClick();
        // The top-winners list has two rows, and tester's 450,000$ win comes first.
        waitFor(() -> list.getAdapter() != mine && list.getAdapter().getCount() == 2);
        assertEquals("tester thắng 450,000$", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());
        // Checking the balance again after every tab shows the settlement was paid only once.
        assertEquals(paid, session.account.getMoney());
        assertEquals(paid, server.money("tester"));
    }

    @Test
    public void drawResultsShowTheirEndingsAndTodayComesBack() throws Exception {
        LotteResultActivity a = Robolectric.buildActivity(LotteResultActivity.class).setup().get();
        TextView special = (TextView) a.findViewById(R.id.tv_xoso_prize0);
        waitFor(() -> special.getText().length() == 5);
        // Today's date label is kept to compare with after returning.
        String today = ((TextView) a.findViewById(R.id.tv_selectDate)).getText().toString();
        // Endings by tens digit, from the prizes on screen (special to seventh).
        List<Integer>[] tally = new List[10];
        for (int d = 0; d < 10; d++) tally[d] = new ArrayList<>();
        int[] rows = { R.id.tv_xoso_prize0, R.id.tv_xoso_prize1, R.id.tv_xoso_prize2, R.id.tv_xoso_prize3,
                R.id.tv_xoso_prize4, R.id.tv_xoso_prize5, R.id.tv_xoso_prize6, R.id.tv_xoso_prize7 };
        for (int row : rows)
            for (String prize : ((TextView) a.findViewById(row)).getText().toString().split("-")) {
                int end = Integer.parseInt(prize.substring(prize.length() - 2));
                tally[end / 10].add(end % 10);
            }
        Collections.sort(tally[3]);
        // Only the row for tens digit 3 is checked: sorted, with brackets and spaces stripped, [1,
        // 4, 7] becomes 1,4,7.
        assertEquals(tally[3].toString().replaceAll("[\\[\\] ]", ""), ((TextView) a.findViewById(R.id.tv_third_end)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.xoso_row8).getVisibility());

        String todaysSpecial = special.getText().toString();
        a.findViewById(R.id.img_prev_day).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // The date label shows day-month-year without zero padding; Calendar months start at 0,
        // hence the +1.
        String yesterday = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        TextView date = (TextView) a.findViewById(R.id.tv_selectDate);
        waitFor(() -> date.getText().toString().equals(yesterday));
        a.findViewById(R.id.btn_today).performClick();
        // Today must bring back both the date and the same special prize.
        waitFor(() -> date.getText().toString().equals(today) && special.getText().toString().equals(todaysSpecial));
    }

    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates, so that the root view's hit testing, not
        // the view itself, decides who receives the touch.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up are sent to the root 50 ms apart; a view covering the target, such as an
        // open drawer, takes the touch.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The header's menu opens over the screen, its first item opens the friends and closes it;
     * closed, it leaves the screen below to the touch. */
    @Test
    public void theHeaderMenuOpensOverTheScreenAndClosedLeavesItToTheTouch() throws Exception {
        LodeActivity lode = Robolectric.buildActivity(LodeActivity.class).setup().get();
        SlidingDrawer drawer = (SlidingDrawer) lode.findViewById(R.id.SlidingDrawer);
        ListView menu = (ListView) lode.findViewById(R.id.lv);
        lode.findViewById(R.id.btnMenu).performClick();
        // One second covers the drawer's slide animation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the drawer's slide
        assertTrue(drawer.isOpened());
        // The first menu row opens the friend list and must also close the drawer.
        tap(menu.getChildAt(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(drawer.isOpened());
        assertEquals(FriendListActivity.class.getName(), shadowOf(lode).getNextStartedActivity().getComponent().getClassName());

        GridView types = (GridView) lode.findViewById(R.id.gv_lodetype);
        // A grid child's index equals the type's ordinal; with the drawer closed, the touch must
        // reach the tile below it.
        tap(types.getChildAt(BetType.Lo.ordinal()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BetLodeActivity.class.getName(), shadowOf(lode).getNextStartedActivity().getComponent().getClassName());
    }
}
