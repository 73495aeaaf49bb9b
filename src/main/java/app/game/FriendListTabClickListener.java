/*
 * Click handler for the friend-list tab. It marks the clicked tab as pressed, resets the search
 * tab's background and hides the search box if it is showing. It then posts a DelayedCallTask3 and
 * switches the activity's current list to FriendList.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.FriendListActivity;

import chanphom.bkool.danhbai2015.R;

public final class FriendListTabClickListener implements View.OnClickListener {
    final FriendListActivity activity;

    public FriendListTabClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setBackgroundResource(R.drawable.header_center_pressed);
        FriendListActivity.getSearchTab(activity).setBackgroundResource(R.drawable.header_center);
        // A missing or already hidden search box is left alone.
        if (FriendListActivity.getSearchBoxContainer(activity) != null && FriendListActivity.getSearchBoxContainer(activity).getVisibility() == View.VISIBLE) {
            FriendListActivity.getSearchBoxContainer(activity).setVisibility(View.GONE);
        }

        activity.post(new DelayedCallTask3(this));
        FriendListActivity.setCurrentList(activity, FriendListActivity.FriendListType.FriendList);
    }
}
