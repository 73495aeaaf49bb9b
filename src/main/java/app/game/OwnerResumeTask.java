package app.game;

final class OwnerResumeTask implements Runnable {
	final TweenedSprite  __owner;

	OwnerResumeTask(TweenedSprite tweenedSprite) {
	    __owner = tweenedSprite;
	}

	/**
	 * Invokes the listener's onStop callback, exactly as OwnerStopTask does.
	 */
	public final void run() {
		__owner.listener.onStop();
	}
}
