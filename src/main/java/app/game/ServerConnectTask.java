package app.game;

import talmelin.gamehd.LoginActivity;

/**
 * Fetches the server settings (address, hotline, versions) in the background; applying them
 * reconnects when the address changed. The hotline text is then redrawn with the new number.
 */
public final class ServerConnectTask implements Runnable {
	final LoginActivity activity;

	public ServerConnectTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GameConfig.refreshConfig(activity);
		LoginActivity.showLoginOnUi(activity);
	}
}
