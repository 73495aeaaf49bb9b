/*
 * Reports a purchase outcome on the table list screen. It closes the waiting dialog, then shows a
 * suggestion to add money through the activity for NotEnoughMoney, or a message through
 * GameMessages for any other result.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

import chanphom.bkool.danhbai2015.R;

public final class ShowPurchaseResult
    implements Runnable
{

    private final PurchaseResult result;
    final TableListActivity activity;

    public ShowPurchaseResult(TableListActivity tablelistactivity, PurchaseResult purchaseresult)
    {
        activity = tablelistactivity;
        result = purchaseresult;
    }

    @Override
    public final void run()
    {
        TableListActivity.getWaitingDialog(activity).dismiss();
        if(result == PurchaseResult.NotEnoughMoney) {
	        String message = activity.getResources().getString(R.string.suggest_add_money_to_buy);	        
	        activity.showMessage(message);
        }
        else {
        	// In this branch NotAvailable maps to not_available, and every other value, Duplicated
        	// and Success included, maps to not_duplicated.
        	String message = activity.getResources().getString(result == PurchaseResult.NotEnoughMoney ? R.string.not_enough_money : result == PurchaseResult.NotAvailable ? R.string.not_available : R.string.not_duplicated);
            GameMessages.showMessage(activity, message);	
        }
       
    }
}
