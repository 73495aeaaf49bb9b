package app.game;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyRefreshRunnable implements Runnable {

	final AddMoneyActivity activity;
	
	public AddMoneyRefreshRunnable(AddMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// selectedPurchase and consumeListener are read when this runs, not when it was created.
		AddMoneyActivity.getBillingHelper(activity).purchase(activity.selectedPurchase, activity.consumeListener);
	}
}
