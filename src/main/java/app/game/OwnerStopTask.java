package app.game;

final class OwnerStopTask implements Runnable {
	final TweenedSprite  __owner;

	OwnerStopTask(TweenedSprite tweenedSprite) {
	    __owner = tweenedSprite;
	}

	/**
	 * Runs the owner's stop callback; throws NullPointerException if no listener is set.
	 */
	public final void run() {
		__owner.listener.onStop();
	}
}
