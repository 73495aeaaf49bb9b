/*
 * Receives the per-number amount confirmed in the bet dialog, stores it on the activity through
 * setSelectedCount, and then posts a BetLodeTask that carries this listener.
 */
package app.game;

import talmelin.gamehd.BetLodeActivity;

public final class BetLodeConfirmListener implements BetMoneyDialog2.BetListener
{
	final BetLodeActivity activity;
	
	BetLodeConfirmListener(final BetLodeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onBet(final int moneyPerNumber) {
		BetLodeActivity.setSelectedCount(activity, moneyPerNumber);
		activity.post(new BetLodeTask(this));
	}
}
