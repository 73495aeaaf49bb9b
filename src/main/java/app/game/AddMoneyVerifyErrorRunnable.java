/*
 * Shows the iap_error_verify string resource in a MessageDialog on the activity's UI thread. The
 * text is looked up when this runs.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;

import chanphom.bkool.danhbai2015.R;

public final class AddMoneyVerifyErrorRunnable implements Runnable {

	final AddMoneyActivity activity;
	
	public AddMoneyVerifyErrorRunnable(AddMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String errorMessage = activity.getResources().getString(R.string.iap_error_verify);
		activity.runOnUiThread(new MessageDialog(activity, errorMessage));
	}
}
