/*
 * Runnable that, when run, opens the menu of the activity it was built with through
 * BaseActivity.openMenu.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

public final class ActivityPostLoadTask implements Runnable {
	final BaseActivity activity;

	public ActivityPostLoadTask(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	public final void run() {
		BaseActivity.openMenu(activity);
	}
}
