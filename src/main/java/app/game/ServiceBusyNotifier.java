/*
 * Loads the service_the_cao_busy message and posts a MessageDialog showing it onto the activity's
 * UI thread. Because of this, run can be called from any thread.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;
import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public final class ServiceBusyNotifier implements Runnable {
	final AddMoneyActivity activity;

	public ServiceBusyNotifier(AddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BaseActivity activity = this.activity;
		String message = this.activity.getResources().getString(
				R.string.service_the_cao_busy);
		activity.runOnUiThread(new MessageDialog(activity, message));
	}
}
