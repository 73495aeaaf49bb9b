/*
 * Shows a ready-made message in a MessageDialog, posted through runOnUiThread so any thread can
 * run this.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyMessageRunnable implements Runnable {

	final AddMoneyActivity activity;
	private final String message;
	
	public AddMoneyMessageRunnable(AddMoneyActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void run() {
		activity.runOnUiThread(new MessageDialog(activity, message));
	}
}
