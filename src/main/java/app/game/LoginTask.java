package app.game;

import talmelin.gamehd.LoginActivity;

/**
 * Logs in with the credentials the login screen stored, sending the same device fields as a
 * registration; SendLoginRequest then installs the login handler for the reply.
 */
public final class LoginTask implements Runnable {
	final LoginActivity activity;

	public LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Credentials credentials = LoginActivity.getCredentials(activity);
		new SendLoginRequest(activity, credentials.getUsername(), credentials.getPassword(),
				MessageUtil.buildDeviceInfo(activity, BitFlags.FULL_MASK), MessageUtil.getCpId(activity),
				MessageUtil.getWifiMacAddress(activity), MessageUtil.getSubCp(activity),
				activity.getSharedPreferences("ArcherPrefsFile", 0).getString("recommender", null),
				activity.getPackageName()).run();
	}
}
