package app.game;

import android.content.Intent;
import android.provider.Settings;

import talmelin.gamehd.BaseLoginActivity;

/**
 * Answer to the no-network dialog: Confirm opens the system's wireless settings.
 */
public final class NetworkErrorCallback implements DialogHelper.ResultCallback {
	final BaseLoginActivity activity;

	public NetworkErrorCallback(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == DialogHelper.MODE_CONFIRM)
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
