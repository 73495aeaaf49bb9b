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
		// Re-sorts the row's scene by the new z-indexes. applyTargets posts this only while the row has a scene.
		grid.listener.initLayout();
	}
}
