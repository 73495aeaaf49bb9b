package app.game;

import android.app.Activity;

import chanphom.bkool.danhbai2015.R;

/**
 * The card top-up dialog opened at a game table. The table is no SupportedNetworkHandlerActivity,
 * so the card is sent on the shared executor instead of through the screen's waiting dialog.
 */
public final class NapCardDialog extends CardTopupDialog {
	public NapCardDialog(Activity activity, String title) {
		super(activity, R.layout.dlg_credit_payment, DialogHelper.DialogType.Confirm, title, MobileCarrier.VTE);
	}

	@Override
	protected void fillContent() {
		ScheduledExecutorHolder.getExecutor().execute(new SendChatRunnable(this));
	}
}
