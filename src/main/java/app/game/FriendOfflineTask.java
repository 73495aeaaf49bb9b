/*
 * Marks one friend as offline in the friend list presenter and refreshes the list. A name that is
 * not found in the list leaves everything unchanged.
 */
package app.game;

import talmelin.gamehd.FriendListActivity;

public final class FriendOfflineTask implements Runnable {

	final FriendListActivity activity;
	private final String userName;

	public FriendOfflineTask(FriendListActivity activity, String name) {
		this.activity = activity;
		this.userName = name;
	}

	@Override
	public void run() {
		FriendListAdapter presenter = FriendListActivity.getFriendListPresenter(activity);
		FriendItem user = presenter.findFriendByName(userName);
		if (user != null) {
			user.online = false;
			presenter.notifyDataSetChanged();
		}
	}
}
