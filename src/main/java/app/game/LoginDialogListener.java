package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginDialogListener implements ConfirmDialog.ResultCallback {
	final LoginActivity activity;

	public LoginDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		// Only the confirm result acts; webUpdate picks the website over the download link.
		if (result == ConfirmDialog.MODE_CONFIRM) {
			if (!GameConfig.webUpdate) {
				LoginActivity.openDownloadUrl(this.activity);
				return;
			}
			this.activity.openWebsite();
		}
	}
}
