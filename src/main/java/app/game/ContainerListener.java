package app.game;

/**
 * Takes every tile of a row out of the row's scene and its touch areas; run on the scene's update
 * before the row is emptied.
 */
final class ContainerListener implements Runnable {
	final TileList owner;

	ContainerListener(TileList owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		for (DraggableItem tile : owner) {
			owner.listener.detachChild(tile);
			owner.listener.unregisterTouchArea(tile);
		}
	}
}
