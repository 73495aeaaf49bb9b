/*
 * Looks up the asset tab's fragment in the profile screen's tab table by that tab spec's tag, then
 * gives the fragment's grid a new ShoppingItemAdapter over the items.
 */
package app.game;

import java.util.ArrayList;

import talmelin.gamehd.PlayerAssetFragment;
import talmelin.gamehd.ProfileActivity;

/**
 * Shows the loaded assets (ItemEntry list) in the asset tab's grid, if that tab has been opened.
 */
public final class RoomListUpdater implements Runnable {
    final ProfileActivity activity;
    private final ArrayList items;

    public RoomListUpdater(ProfileActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        PlayerAssetFragment f = (PlayerAssetFragment) ((ProfileActivity.FragmentTabHelper.TabInfo) ProfileActivity.FragmentTabHelper
                .getTabs(ProfileActivity.getTabHelper(activity)).get(ProfileActivity.getAssetTabSpec(activity).getTag())).fragment;
        // Before the tab is opened, the fragment or its grid is null and the items are not shown.
        if (f != null && f.itemGrid != null) {
            f.itemGrid.setAdapter(new ShoppingItemAdapter(activity, items));
        }
    }
}
