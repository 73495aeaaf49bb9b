/*
 * Updates one row of the friend list: finds the friend matching the adapter's current searchKey,
 * sets its online flag and status byte from the constructor values and notifies the adapter, while
 * a missing match changes nothing.
 */
package app.game;

import talmelin.gamehd.FriendListActivity;

public final class UpdateItemTask implements Runnable {
   final FriendListActivity activity;
	private final boolean flag;
	private final byte value;
	public UpdateItemTask(FriendListActivity activity, boolean flag, byte value) {
	    this.activity = activity;
		this.flag = flag;
		this.value = value;
	}

	@Override
	public final void run() {
		FriendListAdapter friendListPresenter = FriendListActivity.getFriendListPresenter(activity);
		boolean type = flag;
		byte status = value;

		FriendItem item = friendListPresenter.findFriendByName(friendListPresenter.searchKey);

		if (item != null) {
			item.online = type;
			item.status = status;
			friendListPresenter.notifyDataSetChanged();
		}
	}
}
