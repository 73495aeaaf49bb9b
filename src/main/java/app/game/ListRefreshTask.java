package app.game;

/**
 * Lets TileList.refresh run on the engine's next tick, once the list has a scene: the tiles'
 * touch areas are registered there.
 */
final class ListRefreshTask implements Runnable {
	final TileList owner;

	ListRefreshTask(TileList list) {
		owner = list;
	}

	@Override
	public final void run() {
		owner.refresh();
	}
}
