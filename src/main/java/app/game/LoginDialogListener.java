/*
 * Reacts to a dialog's result for LoginActivity: on MODE_CONFIRM it opens the download URL, or the
 * website when GameConfig.webUpdate is set; any other result does nothing.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginDialogListener implements DialogHelper.ResultCallback {
	final LoginActivity activity;

	public LoginDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == DialogHelper.MODE_CONFIRM) {
			if (!GameConfig.webUpdate) {
				LoginActivity.openDownloadUrl(this.activity);
				return;
			}
			this.activity.openWebsite();
		}
	}
}
