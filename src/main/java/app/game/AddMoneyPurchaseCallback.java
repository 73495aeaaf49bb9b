package app.game;

import android.app.AlertDialog;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyPurchaseCallback implements BillingHelper.PurchaseCallback {

	final AddMoneyActivity activity;
	
	public AddMoneyPurchaseCallback(AddMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPurchaseFinished(BillingResult result, Purchase item)
    {
    	// A non-zero response code is a failure. It shows result.message and stops.
    	if(result.responseCode != 0)
    	{
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Có lỗi đã xảy ra :"+result.message);
		    builder.setNeutralButton("OK", null);
		    AlertDialog alert = builder.create();
		    alert.show();
            return;
    	}
    	else
    	{
    		
    		// A success with a null item does nothing; otherwise that item becomes selected and
    		// its receipt goes to the server to be checked (-9).
    		if(item != null){
    			activity.selectedPurchase = item;
                activity.sendPurchase(item);
            }
    	}
    }

}
