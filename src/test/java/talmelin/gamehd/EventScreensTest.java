package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.LotteryScreensTest.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.game.AppSuggestion;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.EventInfo;
import archer.client.fragments.DropwordDetailFragment;
import archer.client.fragments.MainItemsFragment;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        server = LotteryScreensTest.login(session);
        session.account.setName("tester");
    }

    @After
    public void stop() throws Exception {
        session.connection.close();
        server.stop();
    }

    /** Both screens read their page's address once (class load), so one test covers both pages.
     * A suggested app installed from its Install button gets its bonus (27, then -7). */
    @Test
    public void eventsAndSuggestedAppsComeFromTheServersPages() throws Exception {
        GameConfig.newsIp = "127.0.0.1:" + server.getHttpPort();
        ActivityController<EventHtmlListActivity> c = FriendsAndMailTest.open(EventHtmlListActivity.class,
                e -> ((ListView) e.findViewById(R.id.lv_eventhtmllist)).getCount() == 2);
        ListView list = (ListView) c.get().findViewById(R.id.lv_eventhtmllist);
        EventInfo first = (EventInfo) list.getAdapter().getItem(0);
        assertEquals("Gom chữ nhận quà", first.name);
        assertTrue(first.active);
        c.get().onItemClick(list, null, 0, 0);
        Intent page = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("http://" + GameConfig.newsIp + "/metadata/eventhtmls.html#1", page.getStringExtra("START_PAGE_URL_KEY"));
        ListAdapter before = list.getAdapter();
        c.pause().resume();
        waitFor(() -> list.getAdapter() != before && !((EventInfo) list.getAdapter().getItem(0)).active);

        // Own package, a disabled app and a line without 8 fields are left out; by bonus, highest first.
        ListView apps = (ListView) Robolectric.buildActivity(AppSuggessionsActivity.class).setup().get().findViewById(R.id.lv_appSuggessions);
        waitFor(() -> apps.getAdapter() != null);
        String[][] expected = {{"Poker", "8000"}, {"Tiến lên", "3000"}, {"Xì tố", "0"}};
        assertEquals(3, apps.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            AppSuggestion app = (AppSuggestion) apps.getAdapter().getItem(i);
            assertEquals(expected[i][0], app.title);
            assertEquals(Integer.parseInt(expected[i][1]), app.bonusAmount);
        }
        AppSuggessionsActivity a = (AppSuggessionsActivity) apps.getContext();
        apps.getAdapter().getView(1, null, apps).findViewById(R.id.btn_AppSuggessionsGetbonus).performClick();
        assertEquals("market://details?id=game.example.tienlen", shadowOf(a).getNextStartedActivity().getDataString());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "game.example.tienlen";
        shadowOf(a.getPackageManager()).installPackage(installed);
        a.onActivityResult(1, 0, null);
        waitFor(() -> session.account.getMoney() == 503000);
        assertEquals(2, apps.getAdapter().getCount());
    }

    /** The main screen's Thong bao tile opens the events when tapped where it shows, on its
     * count's badge as elsewhere. */
    @Test
    public void theNoticesTileOpensTheEventsWhereverItIsTapped() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainItemsFragment items = (MainItemsFragment) main.getSupportFragmentManager().findFragmentByTag("mainItems");
        Button badge = MainItemsFragment.getItemsLayout(items).badgeButton;
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        ViewGroup tile = (ViewGroup) badge.getParent();
        ((HorizontalScrollView) tile.getParent().getParent()).scrollTo(tile.getLeft(), 0);
        for (View where : new View[] {badge, tile.getChildAt(0)}) {
            LotteryScreensTest.tap(where);
            ShadowLooper.idleMainLooper();
            assertEquals(EventHtmlListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** News still loading when the main screen is destroyed show no popup on the gone screen
     * (after a daily bonus login they would show at once), and a player-info reply that comes
     * after it goes does no harm. */
    @Test
    public void theNewsLoadingWhenTheMainScreenGoesShowNoPopup() throws Exception {
        GameConfig.newsIp = "127.0.0.1:" + server.getHttpPort();
        session.featuresEnabled = true; // as the login reply (payFlag 0) leaves it
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("getDailyBonus", true)).setup().destroy().get();
            for (Runnable r : held) r.run();
            main.onPlayerAction((byte) 0, (byte) 0, 1);
        } finally {
            ShadowPausedAsyncTask.reset();
        }
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static boolean titled(DropwordActivity a, String words) {
        DropwordDetailFragment f = DropwordActivity.getDetailFragment(a);
        return f.titleView != null && f.titleView.getText().toString().equals(words);
    }

    /**
     * Asks for a week (or the log) until it shows. The first week is asked for in onCreate, before
     * onResume sets the screen's handler, and a button asks before the fragment's view is
     * replaced: over loopback either reply can come too early and go unseen.
     */
    private static void ask(DropwordActivity a, int button, BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 50 && !shown.getAsBoolean(); i++) {
            if (i % 10 == 0) {
                a.hideProgress2();
                a.findViewById(button).performClick();
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        waitFor(shown);
    }

    private static void week(DropwordActivity a, int button, String words) throws Exception {
        ask(a, button, () -> titled(a, words));
    }

    /** A scratch-card top-up finds a word: the week counts it and the log lists it. */
    @Test
    public void theDropWordWeeksShowTheirWordsAndTheLogTheWordsFound() throws Exception {
        session.featuresEnabled = true; // as the login reply (payFlag 0) leaves it: the cards are offered
        AddMoneyActivity pay = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        ListView payments = (ListView) pay.findViewById(R.id.lv_paymentlist);
        waitFor(() -> payments.getAdapter() != null);
        payments.performItemClick(null, 1, payments.getAdapter().getItemId(1));
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.edit_serial_credit)).setText("1234567890");
        ((EditText) card.findViewById(R.id.edit_code_credit)).setText("123456789012");
        card.findViewById(R.id.btnOK).performClick();
        waitFor(() -> session.account.getMoney() == 530000);

        DropwordActivity a = Robolectric.buildActivity(DropwordActivity.class).setup().get();
        week(a, R.id.btn_eventweek1, "CHÚC, MỪNG, NĂM, MỚI");
        DropwordDetailFragment week = DropwordActivity.getDetailFragment(a);
        assertEquals("Gom đủ 4 chữ để nhận thưởng", week.guideView.getText().toString());
        assertEquals("1", week.totalWordsView.getText().toString());
        week(a, R.id.btn_eventweek3, "VẠN, SỰ, NHƯ, Ý");
        ask(a, R.id.btn_eventlog, () -> DropwordActivity.getLogFragment(a) != null && DropwordActivity.getLogFragment(a)
                .listView != null && DropwordActivity.getLogFragment(a).listView.getAdapter() != null);
        ListView log = DropwordActivity.getLogFragment(a).listView;
        assertEquals(1, log.getAdapter().getCount());
        View row = log.getAdapter().getView(0, null, log);
        assertTrue(((TextView) row.findViewById(R.id.tv_dropword_row1)).getText().toString().matches("tester nhan chu (CHÚC|MỪNG|NĂM|MỚI)"));
        assertEquals("Nap Thẻ Cào: 30000", ((TextView) row.findViewById(R.id.tv_dropword_row2)).getText().toString());
    }
}
