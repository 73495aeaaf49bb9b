/*
 * Tests the shop and the profile against the GameServer that LotteryScreensTest.login sets up,
 * where the tester's money shows as 500,000. The shop test buys one item twice, expects a single
 * charge, then finds the item among the profile's assets. The other tests switch profile tabs by
 * tap or by code, change the avatar, move focus between edit rows, and save a profile that comes
 * back from the server. Screens fill from server replies, so each check polls with waitFor;
 * toast() and pixel() come from FriendsAndMailTest.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.FriendsAndMailTest.toast;
import static talmelin.gamehd.LotteryScreensTest.waitFor;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.game.GameSession;
import app.game.ItemEntry;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndShopTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        server = LotteryScreensTest.login(session);
        // Names the account after the logged-in user "tester".
        session.account.setName("tester");
    }

    @After
    public void stop() throws Exception {
        // Closes the client connection before the server stops.
        session.connection.close();
        server.stop();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The shop lists the catalogue's items on sale; the buy dialog shows each one's name, days
     * and price, and the server charges that price. */
    @Test
    public void anItemIsBoughtOnceThenListedAmongTheAssets() throws Exception {
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        GridView items = (GridView) shop.findViewById(R.id.gv_shopping_item);
        assertEquals(3, items.getAdapter().getCount());
        for (int id : new int[] {R.id.avatarBtn, R.id.assetBtn, R.id.wandBtn})
            assertFalse(shop.findViewById(id).isShown()); // the profile's asset tabs, which the shop does not use
        String[][] shown = {{"Thẻ VIP", "40000$"}, {"Ảnh đại diện VIP", "20000$"}, {"Bùa chống đuổi", "60000$"}};
        // Each item opens a buy dialog with its name, a 30-day term and the price from the table
        // above.
        for (int i = 0; i < 3; i++) {
            items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            Dialog buy = ShadowDialog.getLatestDialog();
            assertEquals(shown[i][0], text(buy, R.id.tv_shoppingitemname));
            assertEquals("30 " + shop.getString(R.string.day), text(buy, R.id.tv_shoppingexpire));
            assertEquals(shown[i][1], text(buy, R.id.tv_shoppingitemprice));
        }
        // After the loop the latest dialog belongs to the third item, so this is that item's
        // description.
        assertEquals("Chủ bàn không đuổi được bạn khỏi bàn", text(ShadowDialog.getLatestDialog(), R.id.tv_shoppingitemdesc));
        // The same item is bought twice: the first OK gives the shop_bought toast with its name
        // and 30 days, and the second is refused as not_duplicated.
        for (String expected : new String[] {String.format(shop.getString(R.string.shop_bought), "Bùa chống đuổi", 30), shop.getString(R.string.not_duplicated)}) {
            items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            waitFor(() -> expected.equals(toast()));
        }
        // Only one charge went through: 500000 − 60000 = 440000.
        assertEquals(440000, session.account.getMoney());

        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The info tab's request first: while it waits, the screen drops further requests.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_usermoney)).getText().toString().equals("440,000"));
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The asset tab's grid uses the shop's grid id, and it lists 3 entries before any filter
        // is applied.
        GridView assets = (GridView) a.findViewById(R.id.gv_shopping_item);
        waitFor(() -> assets.getAdapter() != null && assets.getAdapter().getCount() == 3);
        // A touch-down on wandBtn, timed with the current uptime, is expected to narrow the grid
        // to the single item bought.
        long now = SystemClock.uptimeMillis();
        a.findViewById(R.id.wandBtn).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> assets.getAdapter().getCount() == 1);
        ItemEntry bought = (ItemEntry) assets.getAdapter().getItem(0);
        assertEquals("Bùa chống đuổi", bought.displayName);
        // Integer division by 86,400,000 ms per day gives 29, so the timestamp of this 30-day item
        // lies between 29 and 30 days.
        assertEquals(29, bought.timestamp / 86400000);
    }

    /** Back from the avatar picker, the profile shows the photo picked (avatar 2, the second). */
    @Test
    public void theProfilesPhotoFollowsTheAvatarPicked() throws Exception {
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileInfoFragment f = (ProfileInfoFragment) c.get().getSupportFragmentManager().findFragmentByTag("profileinfo");
        waitFor(() -> ((TextView) c.get().findViewById(R.id.tv_usermoney)).getText().toString().equals("500,000"));
        // The photo's pixel colour is the sign of which avatar is shown, checked before and after
        // the pick.
        assertEquals(0xffc83c3c, FriendsAndMailTest.pixel(f.photoView));
        f.photoView.performClick();
        // The picker is built from the intent that the photo click started, so it gets the same
        // extras.
        SelectAvatarActivity picker = Robolectric.buildActivity(SelectAvatarActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv_shopping_item);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // Pausing and resuming the profile acts as the return from the picker, and the photo is
        // expected to change only after it.
        c.pause().resume();
        waitFor(() -> FriendsAndMailTest.pixel(f.photoView) == 0xff3c5ac8);
    }

    /** The profile's tabs are reached by a tap where they show: Tai san lists the assets, Thanh
     * tich each game's achievements. */
    @Test
    public void theProfilesTabsOpenByATap() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_usermoney)).getText().toString().equals("500,000"));
        TabWidget tabs = ((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget();
        // Tab 1 is the asset list; its grid exists only once the tab is shown, hence the null
        // check in the wait.
        LotteryScreensTest.tap(tabs.getChildTabViewAt(1));
        waitFor(() -> a.findViewById(R.id.gv_shopping_item) != null && ((GridView) a.findViewById(R.id.gv_shopping_item)).getCount() == 3);
        // Tab 2 holds the achievements, one group per game, 12 in all.
        LotteryScreensTest.tap(tabs.getChildTabViewAt(2));
        waitFor(() -> a.findViewById(R.id.expandList) != null && ((ExpandableListView) a.findViewById(R.id.expandList)).getExpandableListAdapter() != null
                && ((ExpandableListView) a.findViewById(R.id.expandList)).getExpandableListAdapter().getGroupCount() == 12);
    }

    /** Left from the achievements and back, the profile shows the info tab, and a tap on
     * achievements opens them again (ProfileActivity.onResume). */
    @Test
    public void theAchievementsOpenAgainAfterTheProfileIsLeftOnThem() throws Exception {
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity a = c.get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_usermoney)).getText().toString().equals("500,000"));
        TabWidget tabs = ((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget();
        LotteryScreensTest.tap(tabs.getChildTabViewAt(2));
        waitFor(() -> a.findViewById(R.id.expandList) != null && ((ExpandableListView) a.findViewById(R.id.expandList)).getExpandableListAdapter() != null);
        // After a full stop-and-restart cycle the info tab shows again, so the money view is
        // looked up afresh.
        c.pause().stop().restart().start().resume();
        waitFor(() -> a.findViewById(R.id.tv_usermoney) != null && ((TextView) a.findViewById(R.id.tv_usermoney)).getText().toString().equals("500,000"));
        // The tab widget found before the cycle is still used for the second tap.
        LotteryScreensTest.tap(tabs.getChildTabViewAt(2));
        waitFor(() -> a.findViewById(R.id.expandList) != null);
    }

    /** A field edited once opens again from its edit row after another field took the focus. */
    @Test
    public void aFieldEditedOnceOpensAgainFromItsEditRow() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileInfoFragment f = (ProfileInfoFragment) a.getSupportFragmentManager().findFragmentByTag("profileinfo");
        // Full name, then email, then full name again: the second click on the same row must still
        // move the focus back to it.
        for (int row : new int[] {R.id.profile_editFullName, R.id.profile_edit_email, R.id.profile_editFullName})
            a.findViewById(row).performClick();
        assertTrue(f.fullNameView.hasFocus());
    }


    @Test
    public void aSavedProfileIsReadBackAndAchievementsListEachGame() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView money = (TextView) a.findViewById(R.id.tv_usermoney);
        waitFor(() -> money.getText().toString().equals("500,000"));
        ProfileInfoFragment f = (ProfileInfoFragment) a.getSupportFragmentManager().findFragmentByTag("profileinfo");
        // Before saving, the birthday shows the empty-text placeholder.
        assertEquals(a.getString(R.string.empty_text), f.birthdayView.getText().toString());
        f.fullNameView.setText("Nguyen Van A");
        f.emailView.setText("a@example.com");
        f.addressView.setText("Ha Noi");
        // Sex 1 is read back as the female label.
        f.sex = 1;
        Calendar c = Calendar.getInstance();
        // 17 May 1990 is expected back as 17-05-1990, day before month before year.
        c.set(1990, Calendar.MAY, 17);
        ProfileInfoFragment.setBirthday(f, c.getTime());
        a.findViewById(R.id.btn_save).performClick();
        // Cleared here, so what shows next comes from the server.
        f.fullNameView.setText("");
        f.emailView.setText("");
        f.addressView.setText("");
        // The full name filling in again shows that the server's reply has reached the fields.
        waitFor(() -> f.fullNameView.getText().toString().equals("Nguyen Van A"));
        assertEquals(a.getString(R.string.profile_saved), toast());
        assertEquals("a@example.com", f.emailView.getText().toString());
        assertEquals("Ha Noi", f.addressView.getText().toString());
        assertEquals(a.getString(R.string.profile_gender_female), f.sexView.getText().toString());
        assertEquals("17-05-1990", f.birthdayView.getText().toString());

        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Each of the 12 groups is one game; child 0 of group 0 is checked for its score line.
        ExpandableListView games = (ExpandableListView) a.findViewById(R.id.expandList);
        waitFor(() -> games.getExpandableListAdapter() != null && games.getExpandableListAdapter().getGroupCount() == 12);
        assertEquals("Diem: 500 - So van: 0 - Hang: 1", ((TextView) games.getExpandableListAdapter()
                .getChildView(0, 0, true, null, games)).getText().toString());
    }
}
