/*
 * Answers a dialog result by calling LoginActivity.invokeSuperLogin with the stored remember flag
 * and mode, whatever button was pressed.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class WeakPasswordListener implements DialogHelper.ResultCallback {
	final LoginActivity activity;
	private final boolean rememberMe;
	private final byte mode;
	
	public WeakPasswordListener(LoginActivity activity, boolean rememberAudit, byte mode){
		this.activity = activity;
		this.rememberMe = rememberAudit;
		this.mode = mode;
	}
	
	@Override
	public void onResult(final int which) {
		LoginActivity.invokeSuperLogin(activity, rememberMe, mode);
	}
}
