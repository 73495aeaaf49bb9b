/*
 * Holds an SMS purchase. When the confirm dialog closes with MODE_CONFIRM, it opens the activity's
 * SMS dialog with that message's content and sender, and any other result does nothing.
 */
package app.game;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyPurchaseListener implements DialogHelper.ResultCallback {
  final AddMoneyActivity activity;

  private final SmsMessage purchase;

  public AddMoneyPurchaseListener (final AddMoneyActivity activity, final SmsMessage purchase) {
    this.activity = activity;
    this.purchase = purchase;
  }

  @Override
  public final void onResult (final int modalType) {
    if (modalType == DialogHelper.MODE_CONFIRM) {
      AddMoneyActivity.openSmsDialog (activity, this.purchase.content, this.purchase.sender);
    }
  }
}
