/*
 * Posted by InventoryRefreshTask to pass the query's BillingResult and inventory to the caller's
 * callback on the handler's thread; the inventory is null after a failed query.
 */
package app.game;

final class InventoryRefreshResultTask implements Runnable {
	private final BillingHelper.InventoryQueryCallback callback;
	private final BillingResult                        result;
	private final TypeIndex                        response;

	final InventoryRefreshTask               task;

	InventoryRefreshResultTask(InventoryRefreshTask task,
	        BillingHelper.InventoryQueryCallback receiver,
	        BillingResult result2, TypeIndex inventory) {
		this.task = task;
		this.callback = receiver;
		this.result = result2;
		this.response = inventory;
	}

	public final void run() {
		callback.onInventoryQueried(result, response);
	}
}
