/*
 * Wraps a Runnable so that a CountDownLatch is counted down after it runs, even when it throws,
 * which lets a waiting thread resume.
 */
package app.game;

import java.util.concurrent.CountDownLatch;

final class LatchedRunnable implements Runnable {

	private final Runnable runnable;
	private final CountDownLatch latch;

	LatchedRunnable(CountDownLatch latch, Runnable runnable) {
		this.latch = latch;
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		try {
			runnable.run();
		} finally {
			latch.countDown();
		}
	}
}
