/*
 * Wraps the coup table activity's onDrawOffered in a Runnable, so the call can be posted and run
 * later.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupTableRefresher implements Runnable {
	final CoupTableActivity activity;
	
	public CoupTableRefresher(CoupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.onDrawOffered();
	}
}
