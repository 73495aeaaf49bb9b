/*
 * Shows the filled msg_add_money message, then starts a billing purchase for the activity's
 * selectedPurchase with its consumeListener.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;

import chanphom.bkool.danhbai2015.R;

public final class AddMoneyMessageRefreshRunnable implements Runnable {

	final AddMoneyActivity activity;
	private final int amount;
	
	public AddMoneyMessageRefreshRunnable(AddMoneyActivity activity, int amount)
	{
		this.activity = activity;
		this.amount = amount;
	}
	
	@Override
	public final void run() {
		String format = activity.getResources().getString(R.string.msg_add_money);
		String message = String.format(format, amount);
		activity.runOnUiThread(new MessageDialog(activity, message));
		// The purchase starts on whatever thread runs this runnable, possibly before the queued
		// dialog appears. Both fields are read at this point, not when the runnable was built.
		AddMoneyActivity.getBillingHelper(activity).purchase(activity.selectedPurchase, activity.consumeListener);
	}
}
