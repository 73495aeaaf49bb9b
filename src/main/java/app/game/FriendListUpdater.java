/*
 * Replaces the friend list that FriendListActivity shows when run. A null or empty list removes
 * the list's adapter and shows the no-friends text. Otherwise the list is stored on the activity,
 * and a new FriendListAdapter built over the list read back from the activity becomes both the
 * friend-list presenter and the list's adapter.
 */
package app.game;

import talmelin.gamehd.FriendListActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

public final class FriendListUpdater implements Runnable {
	final FriendListActivity activity;
	private final List friends;
	
	public FriendListUpdater(FriendListActivity activity, ArrayList friend) {
		this.activity = activity;
		this.friends = friend;
	}

	@Override
	public final void run() {
		if(friends == null ||  friends.size()==0){
    		FriendListActivity.getPlayerList(activity).setAdapter(null);
    		FriendListActivity.getEmptyView(activity).setText(activity.getResources().getString(R.string.no_friends));
    	}
    	else
    	{
    		FriendListActivity.setFriends(activity, friends);
    		FriendListActivity.setFriendListPresenter(activity, new FriendListAdapter(activity,FriendListActivity.getFriends(activity)));
        	FriendListActivity.getPlayerList(activity).setAdapter(FriendListActivity.getFriendListPresenter(activity));
    	}		
	}

}
