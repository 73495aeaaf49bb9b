/*
 * Runnable that keeps a billing helper, a consume listener and two lists, all held by reference,
 * and does nothing when run, so the callback is never called.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

final class NoOpTask implements Runnable {
	final BillingHelper owner;
	private final BillingHelper.ConsumeMultiFinishedListener callback;
	private final List items;
	private final List results;

	NoOpTask(BillingHelper owner, BillingHelper.ConsumeMultiFinishedListener callback, List items, ArrayList results) {
		this.owner = owner;
		this.callback = callback;
		this.items = items;
		this.results = results;
	}

	@Override
	public final void run() {}
}
