/*
 * Facebook session status callback that passes every state change, along with any exception, to
 * the free-gold activity's static onSessionStateChange handler; the session object itself is not
 * passed on.
 */
package app.game;

import talmelin.gamehd.FreeGoldActivity;

import com.facebook.Session;
import com.facebook.SessionState;

public final class FreeGoldSessionCallback implements Session.StatusCallback {
	
	final FreeGoldActivity activity;
	
	public FreeGoldSessionCallback(FreeGoldActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		FreeGoldActivity.onSessionStateChange(this.activity, state, exception);
	}
}
