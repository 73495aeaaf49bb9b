package app.game;

import android.app.AlertDialog;

import talmelin.gamehd.AddMoneyActivity;

/**
 * Handles the inventory query result by sending the server the receipt of the item found in it.
 */
public final class InventoryQueryListener implements BillingHelper.InventoryQueryCallback {

	final AddMoneyActivity activity;
	
	public InventoryQueryListener(AddMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onInventoryQueried(BillingResult result, TypeIndex iventory)
    {
        // A non-zero response code is a failure. It shows an alert and starts nothing.
        if (result.responseCode != 0) {
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setMessage("Failed to query inventory: " + result);
              builder.setNeutralButton("OK", null);
              AlertDialog alert = builder.create();
              alert.show();

              return;
        }

        // A receipt is sent only when pickPurchase returns one.
        Purchase item = AddMoneyActivity.pickPurchase(iventory);
        if (item != null) {
        	activity.selectedPurchase = item;
        	activity.sendPurchase(item);
        }
    }
}
