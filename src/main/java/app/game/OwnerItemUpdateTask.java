package app.game;

final class OwnerItemUpdateTask implements Runnable {
	final TweenedSprite.FadeTask  __owner;

	OwnerItemUpdateTask(TweenedSprite.FadeTask fadeInTask) {
	    __owner = fadeInTask;
	}

	public final void run() {
		// Takes the faded sprite off its parent.
		__owner.sprite.parent.detachChild(__owner.sprite);
	}
}
