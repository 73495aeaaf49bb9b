/*
 * Runnable that installs a search result list into FriendListActivity. It stores the list, builds
 * a new FriendListAdapter over the stored results and sets that adapter on the player list.
 */
package app.game;

import talmelin.gamehd.FriendListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A null or empty list clears the shown results and shows the no-results text.
 */
public final class FriendListUpdateTask implements Runnable {
    private final List friends;
    final FriendListActivity activity;

    public FriendListUpdateTask(FriendListActivity activity, ArrayList friends) {
        this.activity = activity;
        this.friends = friends;
    }

    @Override
    public final void run() {
        // Null is swapped for a fresh list so that the size check and the adapter never get null.
        List results = friends != null ? friends : new ArrayList();
        FriendListActivity.setSearchResults(activity, results);
        // The adapter is built from the getter, so it wraps the list just stored.
        FriendListActivity.setSearchPresenter(activity, new FriendListAdapter(activity, FriendListActivity.getSearchResults(activity)));
        FriendListActivity.getPlayerList(activity).setAdapter(FriendListActivity.getSearchPresenter(activity));
        // Non-empty results leave the empty view's text as it was.
        if (results.size() == 0)
            FriendListActivity.getEmptyView(activity).setText("Không co\u0301 k\u00ea\u0301t qua\u0309!");
    }
}
