/*
 * On a frame update, builds the game table scene, hands it to the engine, resets the engine's
 * background, foreground and overlay layers, and starts the engine. It then tells the activity the
 * scene is ready, queues a ConnectTask on the activity's task queue, and applies the sound and
 * guide settings saved in the shared preferences.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.SupportedNetworkHandlerLayoutGameActivity;

public final class GameTableUpdateListener implements FrameCallback {

	final GameTableActivity activity;

	public GameTableUpdateListener(GameTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(float dt) {

		activity.initTableSettings();
		Scene scene = activity.createTable();
		
		GameTableActivity.getEngine(activity).setScene(scene);
		GameTableActivity.getEngine(activity).setScene(activity.table);

		apm bus = GameTableActivity.getEngine(activity);
		bus.background.reset();
		bus.foreground.reset();
		LayerUtils.clear(bus.overlay);
		bus.overlay.rebuild();
		GameTableActivity.getEngine(activity).start();

		activity.onSceneReady();
		SupportedNetworkHandlerLayoutGameActivity networkActivity = activity;
		networkActivity.taskQueue.post(new ConnectTask(this));

		// Keys that are missing default to true, so sound and the guide popups stay on until they
		// are turned off.
		SharedPreferences prefs = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
		activity.setButtonsEnabled(prefs.getBoolean("setsound", true));
		// the vibration setting is read but not applied
		prefs.getBoolean("setvibrator", true);
		PopupAnimator.enabled = prefs.getBoolean("setguide", true);

	}
}
