/*
 * Billing consume callback that shows an alert with the result text when the response code is not
 * 0. A code of 0 is treated as success and shows nothing.
 */
package app.game;

import android.app.AlertDialog;

import talmelin.gamehd.AddMoneyActivity;

public final class PurchaseConsumeListener implements BillingHelper.ConsumeFinishedListener {
	
	final AddMoneyActivity activity;
	
	public PurchaseConsumeListener(AddMoneyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConsumeFinished(BillingResult result) {
		if(result.responseCode != 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			final String message = "Error while consuming: " + result;
			builder.setMessage(message);
			// The OK button has no listener, so pressing it just closes the alert.
			builder.setNeutralButton("OK", null);
			AlertDialog localAlertDialog = builder.create();
			localAlertDialog.show();
		}
		
	}
}
