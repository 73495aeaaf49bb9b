/*
 * Shows one player's profile in three tabs: info, possessions and achievements. Each tab is backed
 * by a support-library fragment that FragmentTabHelper creates, attaches and detaches inside
 * R.id.realtabcontent as the selected tab changes. The player name comes from the "PlayerName"
 * intent extra, or from the session user when the intent has no extras. Selecting the info tab
 * posts ProfileRequestTask, and selecting the achievements tab posts ProfileSendTask. Replies come
 * in through the RoomListener callbacks, which hide the progress indicator and pass the data to
 * updater runnables on the UI thread. onCreate must build the helper and its tabs before onResume
 * installs it as the tab listener.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.game.AchieveListUpdater;
import app.game.GameSession;
import app.game.ProfileRequestTask;
import app.game.LoadedUpdater;
import app.game.ProfileInfoUpdater;
import app.game.ProfilePacketHandler;
import app.game.ProfileSendTask;
import app.game.RoomListener;
import app.game.RoomListUpdater;
import app.game.GameMessageHandler;

public class ProfileActivity extends BaseActivity implements RoomListener {

    private TabHost tabHost;

    private FragmentTabHelper tabHelper;

    /**
     * The info spec is kept so onRoomInfo can find the info tab's TabInfo by its tag; the other
     * two are read through the static getters below.
     */
    private TabHost.TabSpec infoTabSpec;

    private TabHost.TabSpec assetTabSpec;

    private TabHost.TabSpec achieveTabSpec;

    /**
     * Keeps a tag-to-TabInfo map and swaps fragments so that at most one tab's fragment is
     * attached at a time.
     */
    public static final class FragmentTabHelper implements TabHost.OnTabChangeListener {
        /**
         * Keyed by tab tag, and shared with ProfileActivity, which reads it directly. A repeated
         * tag would replace the earlier map entry while the TabHost still gained a second tab.
         */
        private final HashMap<String, FragmentTabHelper.TabInfo> tabs = new HashMap<String, FragmentTabHelper.TabInfo>();
        final TabHost tabHost;
        private final int contentId;
        /**
         * Stays null until the first onTabChanged call. onResume compares it with the info tab's
         * entry.
         */
        FragmentTabHelper.TabInfo currentTab;
        private final ProfileActivity activity;
        private String playerName;

        public static String getPlayerName(FragmentTabHelper helper) {
            return helper.playerName;
        }

        /**
         * Returns the live map, not a copy, so callers see and can change the helper's own
         * entries.
         */
        public static HashMap getTabs(FragmentTabHelper helper) {
            return helper.tabs;
        }

        /**
         * The placeholder content satisfies TabHost, which needs content for every tab. A fragment
         * found under the same tag, such as one kept by the fragment manager across recreation, is
         * detached so that onTabChanged later re-attaches it instead of creating a second one.
         */
        public final void addTab(TabHost.TabSpec tabSpec, Class<?> clss) {
            tabSpec.setContent(new DummyTabContentFactory(this.activity));
            String tag = tabSpec.getTag();
            FragmentTabHelper.TabInfo info = new FragmentTabHelper.TabInfo(tag, clss);
            info.fragment = this.activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.detach(info.fragment);
                // Allowing state loss keeps the commit from throwing if the activity state has
                // already been saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
            // The tag is put in the map before the tab host learns of the tab, so a lookup by that
            // tag already finds it.
            this.tabs.put(tag, info);
            this.tabHost.addTab(tabSpec);
        }

        public final void onTabChanged(String paramString) {
            FragmentTabHelper.TabInfo tabInfo = this.tabs.get(paramString);
            // Selecting the tab that is already current does nothing, including no request task;
            // this is why onResume posts one itself.
            if (this.currentTab != tabInfo) {
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                if ((this.currentTab != null) && (this.currentTab.fragment != null)) {
                    fragmentTransaction.detach(this.currentTab.fragment);
                }
                if (tabInfo != null) {
                    // On the first visit the fragment is built with the tab's arguments, which are
                    // null. It is added under the tab tag so findFragmentByTag finds it later.
                    if (tabInfo.fragment == null) {
                        tabInfo.fragment = Fragment.instantiate(activity, tabInfo.fragmentClass.getName(), tabInfo.arguments);
                        fragmentTransaction.add(this.contentId, tabInfo.fragment, tabInfo.tag);
                    } else {
                        fragmentTransaction.attach(tabInfo.fragment);
                    }
                }
                // For a tag missing from the map, tabInfo is null: the old fragment is detached,
                // nothing is attached and currentTab becomes null.
                this.currentTab = tabInfo;
                fragmentTransaction.commitAllowingStateLoss();
                // Runs the commit now, so the new fragment is in place before either task is
                // posted.
                activity.getSupportFragmentManager().executePendingTransactions();
                // These tags must match those set in onCreate. The "playerPossession" tab posts no
                // task.
                if (paramString.equals("profileinfo")) {
                    activity.post(new ProfileRequestTask(this));
                } else if (paramString.equals("profileachieve")) {
                    activity.post(new ProfileSendTask(this));
                }
            }
        }

        public FragmentTabHelper(ProfileActivity activity, TabHost tabHost, String playerName) {
            this.playerName = playerName;
            this.activity = activity;
            this.tabHost = tabHost;
            this.contentId = R.id.realtabcontent;
        }

        // Supplies an empty placeholder view; the tab's real content is its fragment.
        static final class DummyTabContentFactory implements TabHost.TabContentFactory {

            private final Context context;

            public DummyTabContentFactory(ProfileActivity activity) {
                this.context = activity;
            }

            /**
             * A zero-sized view, so the placeholder takes no room next to the fragment container.
             */
            public final View createTabContent(String paramString) {
                View view = new View(this.context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        }

        public static final class TabInfo {
            final Bundle arguments;
            final Class<?> fragmentClass;
            /**
             * Null until the tab is first shown, unless addTab found an existing fragment under
             * this tag.
             */
            public Fragment fragment;
            final String tag;

            TabInfo(String tag, Class<?> fragmentClass) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.arguments = null;
            }
        }
    }

    // True when the shown profile belongs to the logged-in user.
    public final boolean isOwnProfile() {

        // The compare ignores case, so "Ann" and "ann" match. If extras exist without
        // "PlayerName", playerName is null and equalsIgnoreCase returns false, so the profile
        // counts as someone else's.
        String curentUsername = GameSession.getInstance().getUser().getName();
        String playerName;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            playerName = extras.getString("PlayerName");
        } else {
            playerName = GameSession.getInstance().getUser().getName();
        }
        if (curentUsername.equalsIgnoreCase(playerName)) {
            return true;
        }
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_detail);

        this.tabHost = ((TabHost) findViewById(android.R.id.tabhost));
        // setup() is required before tabs are added to a TabHost that was found in a layout.
        this.tabHost.setup();
        Bundle extras = getIntent().getExtras();
        // Stays null when the intent has extras but no "PlayerName" key.
        String playerName = null;
        if (extras != null) {
            playerName = extras.getString("PlayerName");
        } else {
            playerName = GameSession.getInstance().getUser().getName();
        }
        this.tabHelper = new FragmentTabHelper(this, this.tabHost, playerName);

        // The tags "profileinfo", "playerPossession" and "profileachieve" are the keys used by the
        // helper's map and by onTabChanged.
        TabHost.TabSpec spec = this.tabHost.newTabSpec("profileinfo");
        String tit = ((Activity) this).getResources().getString(R.string.profile_info);
        LayoutInflater layoutInflater = LayoutInflater.from(((Activity) this));
        // Each tab gets its own inflated custom_tab view as its indicator, with the title set in
        // tabTitleText.
        View v = layoutInflater.inflate(R.layout.custom_tab, null, false);
        TextView tv = (TextView) v.findViewById(R.id.tabTitleText);
        tv.setText(tit);
        spec.setIndicator(v);

        this.infoTabSpec = spec;
        // Tabs are added in order, so they sit at indexes 0, 1 and 2.
        this.tabHelper.addTab(spec, ProfileInfoFragment.class);

        spec = this.tabHost.newTabSpec("playerPossession");
        tit = ((Activity) this).getResources().getString(R.string.profile_asset);
        v = layoutInflater.inflate(R.layout.custom_tab, null, false);
        tv = (TextView) v.findViewById(R.id.tabTitleText);
        tv.setText(tit);
        spec.setIndicator(v);
        this.assetTabSpec = spec;
        this.tabHelper.addTab(spec, PlayerAssetFragment.class);

        spec = this.tabHost.newTabSpec("profileachieve");
        tit = ((Activity) this).getResources().getString(R.string.profile_achievement);
        v = layoutInflater.inflate(R.layout.custom_tab, null, false);
        tv = (TextView) v.findViewById(R.id.tabTitleText);
        tv.setText(tit);
        spec.setIndicator(v);
        this.achieveTabSpec = spec;
        this.tabHelper.addTab(spec, ProfileAchieveFragment.class);
    }

    /**
     * Any view that calls this handler acts as the back button.
     */
    public void onClick(View v) {
        this.onBackPressed();
    }

    protected void onResume() {
        super.onResume();
        // The listener is installed here rather than in onCreate, so adding the tabs there
        // triggers no request tasks.
        this.tabHost.setOnTabChangedListener(this.tabHelper);
        // Forces the info tab on every resume. It is a no-op when the info fragment is already
        // current, so the profile is then asked for again here (a new photo after the picker).
        if (this.tabHelper.currentTab == this.tabHelper.tabs.get("profileinfo")) {
            post(new ProfileRequestTask(this.tabHelper));
        }
        // Calling the helper directly covers the case where the tab host already shows the info
        // tab and would report no change. When the tab host does report a change, the helper finds
        // the same TabInfo and does nothing.
        this.tabHelper.onTabChanged("profileinfo");
        this.tabHost.setCurrentTabByTag("profileinfo");
    }

    public static TabHost.TabSpec getAssetTabSpec(ProfileActivity pActivity) {
        return pActivity.assetTabSpec;
    }

    public static TabHost.TabSpec getAchieveTabSpec(ProfileActivity pActivity) {
        return pActivity.achieveTabSpec;
    }

    public static FragmentTabHelper getTabHelper(ProfileActivity pActivity) {
        return pActivity.tabHelper;
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new ProfilePacketHandler(this);
    }

    @Override
    public final void onRoomInfo(int availabeTable, byte roomType, String title, byte chatMode, String ip, long lastAvailableTime, String refId, String password) {
        this.hideProgress2();
        TabHost.TabSpec curSpec = this.infoTabSpec;
        FragmentTabHelper.TabInfo info = tabHelper.tabs.get((curSpec.getTag()));
        ProfileInfoFragment fragment = ((ProfileInfoFragment) info.fragment);
        // The fragment is null if the info tab was never shown, and the room data is then dropped.
        if (fragment == null) {
            return;
        }
        ProfileInfoUpdater updater = new ProfileInfoUpdater(this, fragment, availabeTable, roomType, title, chatMode, ip, lastAvailableTime, refId, password);
        runOnUiThread(updater);
    }

    @Override
    public final void onPlayerList(ArrayList list) {
        this.hideProgress2();
        runOnUiThread(new AchieveListUpdater(this, list));
    }

    @Override
    public final void onRoomList(ArrayList list) {
        this.hideProgress2();
        runOnUiThread(new RoomListUpdater(this, list));
    }

    @Override
    public final void onLoaded() {
        runOnUiThread(new LoadedUpdater(this));
    }

}
