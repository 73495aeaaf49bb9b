/*
 * Handles a context-menu choice made on one friend entry. It first stores the friend's name as the
 * search key of either the friend list or the search presenter, chosen by the fromSearch flag. It
 * then runs one action: open a mail dialog kept as the activity's progress dialog, start the
 * profile screen with the name as the PlayerName extra, send the name through PacketFactory, or
 * post a ToastTask.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import talmelin.gamehd.FriendListActivity;
import talmelin.gamehd.ProfileActivity;

public final class FriendActionListener implements
		ContextMenuDialog.OnActionClickListener {

	final FriendListActivity activity;
	private final FriendItem friend;
	private final boolean fromSearch;
	
	public FriendActionListener(FriendListActivity activity, FriendItem friend,
			boolean searchFlag) {
		this.activity = activity;
		this.friend = friend;
		this.fromSearch = searchFlag;
	}

	@Override
	public final void onAction(View view, ContextMenuDialog.ContextAction action) {
		Context context = view.getContext();

		String inviteeName = friend.name;
		// The chosen name becomes the search key of its own list's presenter. A presenter that
		// does not exist yet is skipped.
		if (!fromSearch) {
			if (FriendListActivity.getFriendListPresenter(activity) != null) {
				FriendListActivity.getFriendListPresenter(activity).searchKey = inviteeName;
			}
		} else {
			if (FriendListActivity.getSearchPresenter(activity) != null) {
				FriendListActivity.getSearchPresenter(activity).searchKey = inviteeName;
			}
		}

		switch (action) {
		case SendMail:
			FriendListActivity.setProgressDialog(activity, new NewEmailDialog(context, inviteeName, null,null));
			FriendListActivity.getProgressDialog(activity).show();
			break;

		case ViewDetail:
			Intent i = new Intent(context, ProfileActivity.class);
			i.putExtra("PlayerName", inviteeName);
			context.startActivity(i);
			break;

		case AddFriend:
			// The add request carries only the friend's name.
			PacketFactory.sendTextOpCode(inviteeName);
			break;

		case RemoveFriend:
			// Removal is not done here; it is posted to the activity as a ToastTask given this
			// listener and the name.
			activity.post(new ToastTask(this, inviteeName));
			break;
		default:
			break;
		}
	}
}
