package app.game;

final class OwnerDisplayTask implements Runnable {
	final TweenedSprite  __owner;

	OwnerDisplayTask(TweenedSprite tweenedSprite) {
	    __owner = tweenedSprite;
	}

	/**
	 * The cast throws ClassCastException unless pulseSprite is a TableSeat.
	 */
	public final void run() {
		__owner.listener.onDisplay((TableSeat) __owner.pulseSprite);
	}
}
