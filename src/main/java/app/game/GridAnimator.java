package app.game;

import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/** Grid Card Model. */
public class GridAnimator extends TileHand {
	/** the number of columns in the grid. */
	public int			columns		= 20;

	protected SpreadTask	spreadTask;

	protected Handler.Callback	doneCallback;

	/** whether to center the rows of cards horizontally. */
	public boolean		centerLastRow	= true;

	public float		columnSpacing;
	public float		rowSpacing;

	/**
	 * Example, with centerLastRow, 20 columns and 5 cards: totalColumns is 4, so the single row
	 * shifts left by (tileWidth + 4 * columnSpacing) / 2 and centers on offsetX. Full rows use
	 * columns - 1.
	 */
	protected float columnX(int index) {
		float x = this.x;

		if ( centerLastRow) {
			final int totalColumns = ( (size() - 1) % columns);
			final int columnCount = (index / columns < (size() - 1) / columns ? columns - 1
					: totalColumns);
			x -= (tileWidth + columnSpacing * columnCount) / 2f;
		}

		return x + columnSpacing * (index % columns);
	}

	protected float rowY(int index) {
		// Centers all rows around offsetY. Example: 45 cards in 20 columns make 3 rows, shifted up
		// by (tileHeight + 2 * rowSpacing) / 2.
		return y - (tileHeight + rowSpacing * ( (size() - 1) / columns)) / 2f + rowSpacing
				* (index / columns);
	}

	private void applyTargets() {
		for (int i = 0; i < size(); i++)
			get(i).setZIndex(selectedCount + i);
		// The re-sort is posted to the engine's update queue, and only when the row has a scene.
		if (listener != null) {
			EventBus scene = AppContext.gameScene;
			GridRefresher task = new GridRefresher(this);
			scene.taskQueue.post(task);
		}
	}

	/** Distribute the cards to their final locations in the grid. */
	@Override
	public final void onCleared() {
		cancelAnimation();
		// play the dealing sound
		GameSounds.dealCardSound.play();
		// The deal sound plays even for an empty grid, but nothing is reindexed or animated then.
		if (size() == 0)
			return;
		// Reindex the cards and refresh the view.
		applyTargets();
		// Cleared so the non-waiting path has no callback for cancelAnimation to fire.
		doneCallback = null;
		// Animate the cards to their targets.
		synchronized (this) {
			spreadTask = new SpreadTask();
			// Runs every 20 ms. SpreadTask subtracts 0.02 per tick, so its 0.3 takes about 15
			// ticks.
			AppContext.timer.scheduleAtFixedRate(spreadTask, 20, 20);
		}
	}

	/** Distribute the cards to their final locations in the grid. and waits */
	public final void startAndWait() {
		cancelAnimation();
		GameSounds.dealCardSound.play();

		if (size() == 0)
			return;
		// Reindex the cards and refresh the view.
		applyTargets();
		// Animate the cards to their targets.
		final CountDownLatch latch = new CountDownLatch(1);
		// cancelAnimation calls this with a null message when the animation ends or is stopped.
		doneCallback = new LatchCallback(this, latch);
		synchronized (this) {
			spreadTask = new SpreadTask();
			AppContext.timer.scheduleAtFixedRate(spreadTask, 20, 20);
		}
		try {
			// Blocks until the animation ends, so this must not run on the timer thread that would
			// end it. An interrupt ends the wait while the animation may still be running.
			latch.await();
		}
		catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

	/** Stop any animation in progress. */
	public final synchronized void cancelAnimation() {
		for (final GameCard card : this)
			card.stopMove();
		for (final GameCard card : this)
			if (card.flipping) {
				card.flipping = false;
				card.scaleX = 1.f;
				card.scaleY = 1.f;
				card.alpha = 1.f;
			}
		// The callback fires only if a task was running. Calling this with no animation leaves any
		// latch untouched.
		if (spreadTask != null) {
			spreadTask.cancel();
			spreadTask = null;
			if (doneCallback != null) {
				doneCallback.handleMessage(null);
				doneCallback = null;
			}
		}
	}

	public final class SpreadTask extends TimerTask {
		private float		duration	= .3F;
		private float		remaining	= 0.3F;
		float[]	startX;
		float[] startY;

		/** Calculate the start properties for a new SpreadTask. */
		public SpreadTask() {
			// Stores each card's offset from its target. run() scales this offset from full down
			// to zero.
			startX = new float[size()];
			startY = new float[size()];
			for (int i = 0; i < size(); ++i) {
				get(i).setSelected(false);
				startX[i] = columnX(i) - get(i).x;
				startY[i] = rowY(i) - get(i).y;
			}
		}

		/** Update the cards' position. */
		@Override
		public final void run() {
			remaining -= .02F;
			if (remaining < 0)
				remaining = 0;
			// Also bounded by startX, so cards added after the task began are skipped.
			for (int i = 0; i < size() && i < startX.length; i++) {
				GameCard card = get(i);
				// Example: with remaining at 0.15 of 0.3, each card sits halfway between its start
				// and its target.
				float x = columnX(i) - startX[i] * remaining / duration;
				float y = rowY(i) - startY[i] * remaining / duration;
				card.x = x;
				card.y = y;
				card.positionDirty = true;
				card.transformDirty = true;
			}
			// The final tick places cards exactly on target, then stops the task and fires the
			// callback.
			if (remaining <= 0)
				cancelAnimation();
		}
	}
}
