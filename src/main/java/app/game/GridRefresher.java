package app.game;

/** 
 * Refreshes a deck grid on the UI thread. 
 */

final class GridRefresher implements Runnable {
	final GridAnimator grid;

	GridRefresher(GridAnimator grid) {
		this.grid = grid;
	}

	@Override
	public final void run() {
		// Reads refresher when run. applyTargets posts this only while refresher is non-null.
		grid.refresher.onRefresh();
	}
}
