package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.LotteryScreensTest.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.game.GameConfig;
import app.game.GameSession;
import app.game.GiaidauItemClickListener;
import archer.client.fragments.GiaidauFragment;
import archer.client.fragments.MatchDetailFragment;
import archer.client.fragments.TrandauFragment;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SoccerScreensTest {
    private GameServer server;
    /**
     * GameSession.getInstance() is read once per test object, and its connection is the one stop()
     * closes.
     */
    private final GameSession session = GameSession.getInstance();

    @After
    public void stop() throws Exception {
        // The session's connection is closed before the server stops, so the next test's login
        // opens its own connection. Every test calls open(), so server is set by the time this
        // runs.
        session.connection.close();
        server.stop();
    }

    /** Signed in, the soccer screen with its leagues and hot matches. */
    private SoccerActivity open() throws Exception {
        server = LotteryScreensTest.login(session);
        GameConfig.bongdaLogoUrl = "http://127.0.0.1:" + server.getHttpPort() + "/bongda";
        SoccerActivity a = Robolectric.buildActivity(SoccerActivity.class).setup().get();
        GiaidauFragment leagues = (GiaidauFragment) SoccerActivity.getGiaiDauFragment(a);
        waitFor(() -> leagues.giaidaus.size() == 2 && leagues.hotMatches.size() == 2);
        return a;
    }

    /** The odds of a match from the open league's list, and one of its full-time result cells
     * picked; back to the list. */
    private static void pick(SoccerActivity a, int match, int cell) throws Exception {
        TrandauFragment matches = (TrandauFragment) SoccerActivity.getTrandauFragment(a);
        // Waits until the list has an adapter and more rows than the index, so the click below has
        // a row to land on.
        waitFor(() -> matches.listView.getAdapter() != null && matches.listView.getCount() > match);
        // Clicks row `match` with the same number as its id, which opens that match's odds page.
        matches.listView.performItemClick(null, match, match);
        MatchDetailFragment odds = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(a);
        // Waits for the three full-time result cells. The test comments below treat cell 0 as the
        // home win and cell 1 as the draw.
        waitFor(() -> odds.caTranEvents.size() == 3);
        odds.caTranWidget.getChildAt(cell).performClick();
        // Back closes the odds page but keeps the chosen cell. Idling the main looper runs the
        // posted fragment change before the next pick.
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backFromAHotMatchIsTheLeaguePage() throws Exception {
        SoccerActivity a = open();
        GiaidauFragment leagues = (GiaidauFragment) SoccerActivity.getGiaiDauFragment(a);
        // Opens league 0 directly through the list's click listener. The views and ids passed are
        // null and 0 because only the position is used here.
        new GiaidauItemClickListener(leagues).onItemClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Hot-match row 1 is the Barcelona - Sevilla match, and opening it sets the header to that
        // pairing.
        leagues.hotMatchList.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("Barcelona - Sevilla", a.headerText.getText().toString());
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back from a hot match opened on the league page returns to the soccer title with the
        // back button hidden. It does not go to the league's match list opened earlier.
        assertEquals("Cá độ bóng đá", a.headerText.getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_soccer_back).getVisibility());
    }

    /** Back from a league before its matches come: the late reply is dropped, not a crash. */
    @Test
    public void aLeagueLeftBeforeItsMatchesComeKeepsTheScreen() throws Exception {
        SoccerActivity a = open();
        new GiaidauItemClickListener((GiaidauFragment) SoccerActivity.getGiaiDauFragment(a)).onItemClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Calls showLeagues from a thread other than the main one, imitating a reply that arrives
        // after the user left the league. The idle below runs whatever it posted.
        Thread reply = new Thread(() -> a.showLeagues(new java.util.ArrayList()));
        reply.start();
        reply.join();
        ShadowLooper.idleMainLooper();
        assertEquals("Cá độ bóng đá", a.headerText.getText().toString());
    }

    @Test
    public void aParlaySettlesOnceItsMatchesHaveResultsAndTheWinIsPaid() throws Exception {
        SoccerActivity a = open();
        new GiaidauItemClickListener((GiaidauFragment) SoccerActivity.getGiaiDauFragment(a)).onItemClick(null, null, 0, 0);
        waitFor(() -> ((TrandauFragment) SoccerActivity.getTrandauFragment(a)).adapter != null);
        // Arsenal (2.10) and a draw at Liverpool (4.10); they end 2-1 and 1-1 (soccer.txt).
        pick(a, 0, 0);
        // Match 0, Arsenal to win at 2.10, and match 1, a draw at 4.10, form one parlay.
        pick(a, 1, 1);
        ((EditText) a.findViewById(R.id.edit_betmoney)).setText("10000");
        // Parlay odds multiply: 2.10 × 4.10 = 8.61, and 10,000 × 8.61 = 86,100.
        assertEquals("Tiền thắng: 86,100$", ((TextView) a.findViewById(R.id.tv_winmoney)).getText().toString());
        a.findViewById(R.id.btn_soccer_bet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // The wallet starts at 500,000, so the 10,000 stake leaves 490,000.
        waitFor(() -> session.account.getMoney() == 490000);

        // Two days on both matches are over: the statistics' request settles the bet.
        server.ahead = 2 * 86400000L;
        SoccerbetStatActivity stats = Robolectric.buildActivity(SoccerbetStatActivity.class).setup().get();
        ListView list = SoccerbetStatActivity.getStatList(stats);
        // Settlement pays the whole 86,100 back into the wallet: 490,000 + 86,100 = 576,100.
        waitFor(() -> session.account.getMoney() == 576100 && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Thang ca do: 86,100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_title)).getText().toString());
        assertEquals("Thắng 86,100$ ", status(list));
        // Switches the list to the latest-bets view, where the status shows the time elapsed since
        // the bet was placed.
        stats.findViewById(R.id.btn_latestplayers).performClick();
        // Elapsed since the bet, in the client's (decomposed) letters.
        waitFor(() -> status(list).startsWith("2 nga\u0300y 0 gi\u01a1\u0300 "));
        stats.findViewById(R.id.btn_top5winner).performClick();
        waitFor(() -> status(list).equals("Thắng 86,100$"));
        assertEquals(576100, server.money("tester"));
    }

    private static String status(ListView list) {
        return status(list, 0);
    }

    private static String status(ListView list, int row) {
        // Builds the row's view afresh with a null convertView and reads its status text, without
        // needing the list to be laid out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_betfootball_status)).getText().toString();
    }

    /** The statistics' big wins (Thang lon, btn_top5winner): the five largest, largest first. */
    @Test
    public void theBigWinsAreTheFiveLargestLargestFirst() throws Exception {
        SoccerActivity a = open();
        new GiaidauItemClickListener((GiaidauFragment) SoccerActivity.getGiaiDauFragment(a)).onItemClick(null, null, 0, 0);
        waitFor(() -> ((TrandauFragment) SoccerActivity.getTrandauFragment(a)).adapter != null);
        // Kept in a one-element array so the wait lambda inside the loop can read the running
        // total.
        int[] money = {500000};
        for (int stake : new int[] {2000, 6000, 1000, 5000, 3000, 4000}) { // Arsenal to win, at 2.10
            pick(a, 0, 0);
            ((EditText) a.findViewById(R.id.edit_betmoney)).setText(String.valueOf(stake));
            a.findViewById(R.id.btn_soccer_bet).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            money[0] -= stake;
            // An empty selection and the lowered wallet show that this bet's reply has arrived
            // before the next pick.
            waitFor(() -> a.selectedBets.isEmpty() && session.account.getMoney() == money[0]);   // the result shown
        }
        server.ahead = 2 * 86400000L;
        SoccerbetStatActivity stats = Robolectric.buildActivity(SoccerbetStatActivity.class).setup().get();
        ListView list = SoccerbetStatActivity.getStatList(stats);
        // All six bets win at 2.10 and the winnings sum to 21,000 × 2.10 = 44,100. That is added
        // to the 479,000 left after the stakes.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6 && session.account.getMoney() == money[0] + 44100);
        stats.findViewById(R.id.btn_top5winner).performClick();
        waitFor(() -> list.getAdapter().getCount() == 5 && status(list).equals("Thắng 12,600$"));
        // The wins are stake × 2.10 for stakes 6,000, 5,000, 4,000, 3,000 and 2,000. The 1,000
        // stake's 2,100 is the one dropped.
        String[] wins = {"12,600", "10,500", "8,400", "6,300", "4,200"};
        for (int i = 0; i < 5; i++) assertEquals("Thắng " + wins[i] + "$", status(list, i));
    }

    @Test
    public void aLeaguesMatchOddsMakeABetPaidFromTheWalletAndListed() throws Exception {
        SoccerActivity a = open();
        GiaidauFragment leagues = (GiaidauFragment) SoccerActivity.getGiaiDauFragment(a);

        new GiaidauItemClickListener(leagues).onItemClick(null, null, 0, 0);
        waitFor(() -> ((TrandauFragment) SoccerActivity.getTrandauFragment(a)).adapter != null);
        TrandauFragment matches = (TrandauFragment) SoccerActivity.getTrandauFragment(a);
        // Calls the fragment's item handler directly with row 0, the Arsenal - Chelsea match.
        matches.onItemClick(null, null, 0, 0);
        MatchDetailFragment odds = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(a);
        waitFor(() -> odds.caTranEvents.size() == 3);
        assertEquals("Arsenal - Chelsea", a.headerText.getText().toString());

        odds.caTranWidget.getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.edit_betmoney)).setText("10000");
        // A single pick at 2.10 on 10,000 previews 21,000.
        assertEquals("Tiền thắng: 21,000$", ((TextView) a.findViewById(R.id.tv_winmoney)).getText().toString());
        a.findViewById(R.id.btn_soccer_bet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        waitFor(() -> a.selectedBets.isEmpty() && session.account.getMoney() == 490000);

        SoccerbetStatActivity stats = Robolectric.buildActivity(SoccerbetStatActivity.class).setup().get();
        ListView list = SoccerbetStatActivity.getStatList(stats);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The latest dialog may still be the bet's confirmation. Waiting for one that shows and
        // holds the odds view makes sure the detail dialog is the one read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_soccerbet_odds) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        // The shared odds are shown as 2.1, without the trailing zero that appears in the 2.10 of
        // the odds list.
        assertEquals("Tỉ lệ chung: 2.1", ((TextView) detail.findViewById(R.id.tv_soccerbet_odds)).getText().toString());
    }

    /** A league's matches that don't come, the waiting dialog closed with Back, then Back to the
     * leagues: the page's request goes out at once and lists the leagues. */
    @Test
    public void theLeaguesComeAfterALeaguesWaitIsClosed() throws Exception {
        SoccerActivity a = open();
        GameServer.Reply soccer = server.replies.get(24);
        AtomicBoolean lost = new AtomicBoolean();
        // The first request answered by reply 24 gets no answer, because getAndSet returns false
        // only once. Every later one goes to the saved original reply.
        server.replies.put(24, (p, in) -> { if (lost.getAndSet(true)) soccer.answer(p, in); });
        GiaidauFragment leagues = (GiaidauFragment) SoccerActivity.getGiaiDauFragment(a);
        new GiaidauItemClickListener(leagues).onItemClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Closes the waiting dialog with Back while that reply is still outstanding.
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Keeps the current list object, so the wait below can tell a newly filled list apart from
        // the old one.
        List<?> before = leagues.giaidaus;
        a.onBackPressed();
        waitFor(() -> leagues.giaidaus != before && leagues.giaidaus.size() == 2);   // the page's own list, filled
    }
}
