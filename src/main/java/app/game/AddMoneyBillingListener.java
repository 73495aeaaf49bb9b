/*
 * Reacts to the billing setup result for the add-money screen. A failure shows an alert, and
 * success starts an inventory refresh on a worker thread that reports to the activity's inventory
 * listener.
 */
package app.game;

import android.app.AlertDialog;
import android.os.Handler;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyBillingListener implements BillingHelper.ResultListener {
  final AddMoneyActivity activity;

  public AddMoneyBillingListener (final AddMoneyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult (final BillingResult result) {
    // Only response code 0 counts as success; any other value, negative or positive, takes the
    // alert path.
    final boolean success = result.responseCode == 0;
    if (! success) {
      final String message = "Có lỗi xảy ra với in-app billing: " + result;
      final AlertDialog.Builder builder = new AlertDialog.Builder (activity);
      builder.setMessage (message);
      builder.setNeutralButton ("OK", null);
      builder.create ().show ();
    } else {
      final BillingHelper helper = AddMoneyActivity.getBillingHelper (activity);
      final BillingHelper.InventoryQueryCallback listener = activity.inventoryListener;
      // The Handler is created here so it binds to the calling thread's Looper, so this callback
      // must run on a thread that has one.
      final Handler handler = new Handler ();
      helper.checkReady ("queryInventory");
      helper.beginAsync ("refresh inventory");
      // The inventory query runs on a worker thread and reports back through the handler.
      new Thread (new InventoryRefreshTask (helper, handler, listener)).start ();
    }
  }
}
