/*
 * Runs an inventory query on whatever thread executes it, then posts the outcome back through a
 * Handler. A GameException replaces the success result with the exception's error and leaves the
 * inventory null.
 */
package app.game;

import android.os.Handler;

import java.util.List;

public final class InventoryRefreshTask implements Runnable {

	private final boolean                               forceReload;

	private final List                      items;

	private final Handler                            handler;
	private final BillingHelper.InventoryQueryCallback callback;

	final BillingHelper   owner;

	public InventoryRefreshTask(BillingHelper billingHelper,
	        Handler handler5,
	        BillingHelper.InventoryQueryCallback receiver) {
		this.owner = billingHelper;
		// This constructor always forces a reload and passes no item list.
		this.forceReload = true;
		this.items = null;
		this.handler = handler5;
		this.callback = receiver;
	}

	public final void run() {
		BillingResult result = new BillingResult(0,
		        "Inventory refresh successful.");
		TypeIndex inv = null;
		try {
			inv = owner.queryInventory(forceReload, items);
		} catch (GameException ex) {
			result = ex.error;
		}
		// The owner's async flags are cleared before posting, so another operation may start
		// before the callback runs. An exception other than GameException skips this step and
		// nothing is posted.
		owner.asyncOperation = "";
		owner.asyncInProgress = false;
		handler.post(new InventoryRefreshResultTask(this, callback, result,
		        inv));
	}
}
