/*
 * Reports a failed purchase: it closes the shop's dialog, then shows a message chosen from the
 * result.
 */
package app.game;

import talmelin.gamehd.ShoppingActivity;

import chanphom.bkool.danhbai2015.R;

public final class PurchaseErrorRunnable implements Runnable {

    final ShoppingActivity activity;
    private final PurchaseResult result;

    public PurchaseErrorRunnable(ShoppingActivity activity, PurchaseResult result) {

        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {

        // Dismissed first, so the message is not hidden behind the dialog.
        ShoppingActivity.getModel(this.activity).dismiss();

        // Lack of money gets a suggestion to add money, shown through the activity's own message
        // method.
        if (result == PurchaseResult.NotEnoughMoney) {

                String message = activity.getResources().getString(R.string.suggest_add_money_to_buy);
                activity.showMessage(message);

        } else {
            // NotAvailable gets its own message; any other result falls back to the not-duplicated
            // message.
            int strId = (result == PurchaseResult.NotEnoughMoney)? R.string.not_enough_money :
                    ((result == PurchaseResult.NotAvailable)? R.string.not_available : R.string.not_duplicated);

            GameMessages.showMessage(activity,
                        activity.getResources().getString(strId));
        }
    }
}
