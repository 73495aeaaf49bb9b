/*
 * Dialog result callback that opens the add-money activity's SMS dialog with the stored message's
 * content and sender, but only when the result is MODE_CONFIRM; any other result does nothing.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyDialogListener implements DialogHelper.ResultCallback {
	
	final AddMoneyActivity activity;
	private final SmsMessage sms;
	
	public AddMoneyDialogListener(AddMoneyActivity activity, SmsMessage sms)  {
		this.activity = activity;
		this.sms = sms;
	}
	
	@Override
	public void onResult(int result) {
		if (result == DialogHelper.MODE_CONFIRM) {
			AddMoneyActivity.openSmsDialog(this.activity, this.sms.content, this.sms.sender);
		}
	}
}
