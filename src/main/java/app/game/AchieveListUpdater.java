/*
 * Fills the profile's achievement tab from a list of GameStateData records when run as a Runnable.
 * It finds the ProfileAchieveFragment registered under the achievement tab's tag, builds one
 * ItemBundle per record, titled with the game title for its kind and holding a single UiHolder,
 * and then installs a new AchieveAdapter on the fragment's expandable list. A null list leaves the
 * fragment unchanged.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.ProfileAchieveFragment;
import talmelin.gamehd.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public final class AchieveListUpdater implements Runnable {
    final ProfileActivity activity;
    private final List achieves;

    public AchieveListUpdater(ProfileActivity activity, ArrayList list) {
        this.activity = activity;
        this.achieves = list;
    }

    @Override
    public final void run() {
        ProfileAchieveFragment f = (ProfileAchieveFragment) ((ProfileActivity.FragmentTabHelper.TabInfo) ProfileActivity.FragmentTabHelper
                .getTabs(ProfileActivity.getTabHelper(activity)).get(ProfileActivity.getAchieveTabSpec(activity).getTag())).fragment;
        if (achieves != null) {
            List achieves = this.achieves;
            f.achievements = new ArrayList<ItemBundle>();
            List<UiHolder> achieveList = new ArrayList<UiHolder>();
            for (int i = 0; i < achieves.size(); i++) {
                GameStateData data = (GameStateData) achieves.get(i);
                String gameTitle = MessageUtil.getGameTitle((Context) f.getActivity(), data.kind);
                ItemBundle bundle = new ItemBundle(gameTitle);
                achieveList = new ArrayList<UiHolder>();
                achieveList.add(new UiHolder(data));
                bundle.items = achieveList;
                f.achievements.add(bundle);
            }
            // The adapter is replaced rather than updated. Every group is expanded after
            // setAdapter so that each game's single entry is visible. An empty list leaves the tab
            // with no groups.
            f.achieveAdapter = new AchieveAdapter(f.getActivity(), f.achievements, f.isOwnProfile());
            f.achieveList.setAdapter(f.achieveAdapter);
            for (int i = 0; i < f.achievements.size(); i++) {
                f.achieveList.expandGroup(i);
            }
        }
    }
}
