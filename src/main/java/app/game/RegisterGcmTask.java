/*
 * Registers the device for push messages in the background. It first stores the registration ID
 * found for the configured sender, then posts that ID with the device ID, OS, player name, package
 * name and cp ID to the configured endpoint. On success it records the registered state with an
 * expiry in the com.google.android.gcm preferences. onPostExecute clears the task from the
 * activity once the work ends.
 */
package app.game;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import talmelin.gamehd.GCMController;
import talmelin.gamehd.MainActivity;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;

public final class RegisterGcmTask extends AsyncTask {
	final MainActivity activity;
	String status = "";

	public RegisterGcmTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return registerOnServer();
	}

	@Override
	protected final void onPostExecute(Object o) {
		MainActivity.clearRegisterTask(activity);
	}

	private Void registerOnServer() {
		MainActivity.setRegId(activity, GcmPrefs.lookup(activity,
				new String[] { GameConfig.gcmSenderId }));
		GCMController controller = MainActivity.getGcmController(activity);
		String regId = MainActivity.getRegId(activity);
		String endpoint = GameConfig.gcmEndpoint;
		HashMap params = new HashMap();
		String playerName = GameSession.getInstance().getPlayer().getName();
		String deviceId = MessageUtil.getDeviceId2(activity);
		String cpId = String.valueOf(MessageUtil
				.getCpId((FragmentActivity) activity));
		String packageName = activity.getPackageName();
		params.put("deviceId", deviceId);
		params.put("os", "android");
		params.put("registerId", regId);
		params.put("playerName", playerName);
		params.put("pkName", packageName);
		params.put("cpid", cpId);
		// retry with exponential back-off
		long backOff = controller.random.nextInt(1000) + 2000;
		// There are at most five attempts and four sleeps. A first back-off of 2500 ms sleeps
		// 2500, 5000, 10000 and 20000 ms. The first delay is always between 2000 and 2999 ms.
		for (int i = 1; i <= 5; i++) {
			try {
				GCMController.sendRegistration(endpoint, params);
				SharedPreferences.Editor editor = activity.getSharedPreferences(
						"com.google.android.gcm", 0).edit();
				editor.putBoolean("onServer", true);
				long lifeSpan = activity.getSharedPreferences(
						"com.google.android.gcm", 0).getLong(
						"onServerLifeSpan", 864000000L);
				long expirationTime = System.currentTimeMillis() + lifeSpan;
				new StringBuilder(
						"Setting registeredOnServer status as true until ")
						.append(new Timestamp(expirationTime));
				editor.putLong("onServerExpirationTime", expirationTime);
				// Success commits onServer and the expiry time together and stops retrying.
				editor.commit();
				break;
			} catch (IOException ioe) {
				// No sleep follows the fifth failure, because the loop is about to end anyway.
				if (i != 5) {
					try {
						Thread.sleep(backOff);
					} catch (InterruptedException localInterruptedException) {
						// An interrupt restores the thread's interrupt flag and abandons the
						// remaining attempts.
						Thread.currentThread().interrupt();
						break;
					}
					backOff *= 2L;
				}
			}
		}
		// This runs whether or not any attempt succeeded.
		GcmPrefs.store(activity, MainActivity.getRegId(activity));
		return null;
	}
}
