package app.game;

final class OwnerItemUpdateTask implements Runnable {
	final TweenedSprite.FadeInTask  __owner;

	OwnerItemUpdateTask(TweenedSprite.FadeInTask fadeInTask) {
	    __owner = fadeInTask;
	}

	public final void run() {
		// Reports the fade-in sprite to the outer listener; the sprite must be a TableSeat.
		__owner.outer.listener.onDisplay((TableSeat) __owner.sprite);
	}
}
