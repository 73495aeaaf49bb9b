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

		activity.beginFrame();
		Scene scene = activity.getCurrentScene();
		
		// Both scenes are passed in this order, with the table view last.
		GameTableActivity.getEventBus(activity).setScene(scene);
		GameTableActivity.getEventBus(activity).setScene(activity.tableView);

		EventBus bus = GameTableActivity.getEventBus(activity);
		bus.background.reset();
		bus.foreground.reset();
		LayerUtils.clear(bus.overlay);
		bus.overlay.rebuild();
		GameTableActivity.getEventBus(activity).start();

		// The table is initialised before the connect task is posted.
		activity.initTable();
		SupportedNetworkHandlerLayoutGameActivity networkActivity = activity;
		networkActivity.taskQueue.post(new ConnectTask(this));

		SharedPreferences prefs = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
		// Missing keys default to true, so sound and guide start enabled.
		activity.setSoundEnabled(prefs.getBoolean("setsound", true));
		// the vibration setting is read but not applied
		prefs.getBoolean("setvibrator", true);
		PopupAnimator.enabled = prefs.getBoolean("setguide", true);

	}
}
