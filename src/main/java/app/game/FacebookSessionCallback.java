/*
 * On every Facebook session status change, passes only the exception, with the stored activity, to
 * FaceBookInviteActivity.handleLoginError; the session and state are ignored.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

import com.facebook.Session;
import com.facebook.SessionState;

public final class FacebookSessionCallback implements Session.StatusCallback {
	final FaceBookInviteActivity activity;

	public FacebookSessionCallback(FaceBookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(final Session session,
			final SessionState state,
			final Exception exception) {
		FaceBookInviteActivity.handleLoginError(activity, exception);
	}
}
