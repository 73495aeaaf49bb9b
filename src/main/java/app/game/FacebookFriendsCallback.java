/*
 * Handles one page of a Facebook Graph friends request for FaceBookInviteActivity. It hides the
 * progress indicator, then either reports a connection error in a MessageDialog or, if its session
 * is still the active one, collects the page's friends, leaving out those already selected, into
 * the activity's static cached friend list. It then stores the page's "after" paging cursor and
 * runs the callback given to the constructor.
 */
package app.game;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookInviteActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FacebookFriendsCallback implements Request.Callback {
	final FaceBookInviteActivity activity;
	private final FaceBookInviteActivity.LoadCallback callback;
	private final Session session;

	public FacebookFriendsCallback(FaceBookInviteActivity activity,
			Session session, InviteDismissCallback dismissCallback) {
		this.activity = activity;
		this.session = session;
		this.callback = dismissCallback;
	}

	@Override
	public final void onCompleted(Response response) {
		this.activity.hideProgress2();
		if (response.getError() != null) {
			BaseActivity baseActivity = this.activity;
			String str = this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
			baseActivity.runOnUiThread(new MessageDialog(baseActivity, str));
			return;
		}
		Session activeSession = Session.getActiveSession();
		// A response for a session that is no longer active is dropped without touching the cache,
		// the cursor or the callback.
		if ((this.session == activeSession) && (response != null)) {
			JSONArray data = (JSONArray) response.getGraphObject()
					.getProperty("data");
			ArrayList<JSONObject> friends = new ArrayList<JSONObject>();
			if (data.length() > 0) {
				if (FaceBookInviteActivity.getSelectedIds(this.activity) != null
						&& !FaceBookInviteActivity.getSelectedIds(this.activity).isEmpty()) {
					// skip friends that are already selected
					int remaining = FaceBookInviteActivity.getSelectedIds(this.activity).size();
					for (int k = 0; k < data.length(); k++) {
						JSONObject friend = data.optJSONObject(k);
						if (remaining > 0) {
							String id = friend.optString("id");
							if (FaceBookInviteActivity.getSelectedIds(this.activity).containsKey(id)) {
								remaining--;
							} else {
								friends.add(friend);
							}
						} else {
							friends.add(friend);
						}
					}
				} else {
					for (int i = 0; i < data.length(); i++) {
						friends.add(data.optJSONObject(i));
					}
				}
			}
			// The first page creates the cache; later pages append to it.
			if (FaceBookInviteActivity.getCachedFriends() == null)
				FaceBookInviteActivity.setCachedFriends(friends);
			else
				FaceBookInviteActivity.getCachedFriends().addAll(friends);
			// Stays empty when paging or cursors is absent, since the failing cast or null access
			// is caught below.
			String cursor = "";
			try {
				cursor = ((JSONObject) response.getGraphObject().getProperty("paging"))
						.optJSONObject("cursors").optString("after");
			} catch (Exception e) {
				// no paging cursor: keep the empty one
			}
			FaceBookInviteActivity.setNextCursor(this.activity, cursor);
			this.callback.execute();
		}
	}
}
