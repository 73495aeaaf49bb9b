package app.game;

final class OwnerStopTask implements Runnable {
	final TweenedSprite  __owner;

	OwnerStopTask(TweenedSprite tweenedSprite) {
	    __owner = tweenedSprite;
	}

	/**
	 * Re-sorts the table's children by z-index; throws NullPointerException if no table is set.
	 */
	public final void run() {
		__owner.table.initLayout();
	}
}
