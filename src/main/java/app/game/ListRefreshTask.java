package app.game;

/**
 * Puts a tile row's tiles that are not yet in a scene into the row's scene (and its touch areas
 * while the row takes touches); posted when the row gets its scene.
 */
final class ListRefreshTask implements Runnable {
	final TileList owner;

	ListRefreshTask(TileList owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		for (DraggableItem tile : owner) {
			if (tile.parent != null)
				continue;
			owner.listener.addChild(tile);
			if (owner.notifyScene)
				owner.listener.registerTouchArea(tile);
		}
	}
}
