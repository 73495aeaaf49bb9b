/*
 * Builds the add-money message by filling the msg_add_money format with the amount, then shows it
 * in a MessageDialog posted to the activity's UI thread.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;

import chanphom.bkool.danhbai2015.R;

public final class AddMoneyFormatRunnable implements Runnable {

	final AddMoneyActivity activity;
	private final int amount;
	
	public AddMoneyFormatRunnable(AddMoneyActivity activity, int amount)
	{
		this.activity = activity;
		this.amount = amount;
	}
	
	@Override
	public final void run() {
		String format = activity.getResources().getString(R.string.msg_add_money);
		String message = String.format(format, amount);
		activity.runOnUiThread(new MessageDialog(activity, message));
	}
}
