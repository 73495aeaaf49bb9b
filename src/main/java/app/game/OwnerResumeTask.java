package app.game;

final class OwnerResumeTask implements Runnable {
	final TweenedSprite  __owner;

	OwnerResumeTask(TweenedSprite tweenedSprite) {
	    __owner = tweenedSprite;
	}

	/**
	 * Re-sorts the table's children by z-index (the new title goes on top), exactly as OwnerStopTask does.
	 */
	public final void run() {
		__owner.table.initLayout();
	}
}
