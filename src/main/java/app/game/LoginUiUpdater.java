/*
 * Fetches the login activity's LoadingDialog and posts a LoginRedirectTask for it onto that
 * dialog's activity UI thread, so run can be called off the UI thread.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginUiUpdater implements Runnable {
	final LoginActivity activity;

	public LoginUiUpdater(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LoadingDialog handler = LoginActivity
				.getLoadingDialog(this.activity);
		handler.activity.runOnUiThread(new LoginRedirectTask(handler));
	}
}
