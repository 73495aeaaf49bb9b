/*
 * Click listener that asks the owning FriendListActivity to reload its friends on every click,
 * whichever view was clicked.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.FriendListActivity;

public final class FriendListClickListener implements View.OnClickListener
{
    final FriendListActivity activity;
    
    @Override
    public final void onClick(final View view) {
        this.activity.reloadFriends();
    }
    
    public FriendListClickListener(final FriendListActivity activity) {
        this.activity = activity;
    }
}
