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
		// selectedItem and pendingIndex are read when this runs, not when it was created.
		AddMoneyActivity.billingHelper(activity).purchase(activity.selectedItem, activity.pendingIndex);
	}
}
