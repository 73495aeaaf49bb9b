package app.game;

final class OwnerDisplayTask implements Runnable {
	final TweenedSprite  __owner;

	OwnerDisplayTask(TweenedSprite tweenedSprite) {
	    __owner = tweenedSprite;
	}

	/**
	 * Moves the pulse sprite onto the seat's current table.
	 */
	public final void run() {
		__owner.table.addChild(__owner.pulseSprite);
	}
}
