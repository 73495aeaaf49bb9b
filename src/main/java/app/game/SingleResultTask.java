/*
 * Runnable built for BillingHelper with a result listener and two lists held by reference; run
 * touches only the head of each list.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the first result to the callback.
 */
final class SingleResultTask implements Runnable {
	final BillingHelper owner;
	private final BillingHelper.ResultListener callback;
	private final List items;
	private final List results;

	SingleResultTask(BillingHelper owner, BillingHelper.ResultListener callback, List items, ArrayList results) {
		this.owner = owner;
		this.callback = callback;
		this.items = items;
		this.results = results;
	}

	@Override
	public final void run() {
		BillingHelper.ResultListener callback = this.callback;
		// The value is discarded, but List.get still throws when items is empty.
		this.items.get(0);
		// results must be non-empty with a BillingResult at its head, or the cast throws.
		callback.onResult((BillingResult) this.results.get(0));
	}
}
