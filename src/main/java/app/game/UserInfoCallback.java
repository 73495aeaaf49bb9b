/*
 * When the login button fetches user info, stores the user on the FaceBookInviteActivity and then
 * starts loading invitable friends, in that order, so the load can see the current user.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

public final class UserInfoCallback implements LoginButton.UserInfoChangedCallback {
	final FaceBookInviteActivity activity;

	public UserInfoCallback(FaceBookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUserInfoFetched(GraphUser user) {
		FaceBookInviteActivity.setCurrentUser(this.activity, user);
		FaceBookInviteActivity.loadInvitableFriends(this.activity);
	}
}
