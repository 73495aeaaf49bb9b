package app.game;

/** Run on the table's queue when a message has faded out: takes its text off the table. */
final class FadeFinishTask implements Runnable {
	final TweenedSprite.FadeTask task;

	FadeFinishTask(TweenedSprite.FadeTask task) {
		this.task = task;
	}

	public void run() {
		if (task.sprite.parent != null) task.sprite.parent.detachChild(task.sprite);
	}
}
