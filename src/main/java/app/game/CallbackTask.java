package app.game;

/**
 * Takes a card that left its row off the row's scene and touch areas; run on the scene's update.
 */
final class CallbackTask implements Runnable {
	final TileHand owner;
	private final GameCard card;

	CallbackTask(TileHand owner, GameCard card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public final void run() {
		owner.listener.detachChild(card);
		owner.listener.unregisterTouchArea(card);
	}
}
