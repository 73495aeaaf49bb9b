// Stand-in for Google's in-app billing sample helper (IabHelper), under the name the code uses.
// It answers unpaid: the inventory holds only what a test put there with addOwned, and a purchase
// attempt is never completed.
package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingHelper {
    public interface ResultListener {
        void onResult(BillingResult result);
    }

    public interface InventoryQueryCallback {
        void onInventoryQueried(BillingResult result, TypeIndex inventory);
    }

    public interface PurchaseCallback {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(BillingResult result);
    }

    public interface ConsumeMultiFinishedListener {
    }

    public final Context context;
    public boolean setupDone;
    public ServiceConnection serviceConnection;
    public Object service;
    public PurchaseCallback purchaseCallback;
    public String asyncOperation = "";
    public boolean asyncInProgress;
    private final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    /**
     * The key is ignored here; the real helper keeps it to verify purchase signatures.
     */
    public BillingHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
    }

    /** For tests only: makes the store report this purchase as owned. */
    public void addOwned(Purchase purchase) {
        owned.put(purchase.sku, purchase);
    }

    public void checkReady(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void beginAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public TypeIndex queryInventory(boolean querySkuDetails, List moreSkus) throws GameException {
        TypeIndex inventory = new TypeIndex();
        inventory.entries.putAll(owned);
        return inventory;
    }

    /**
     * Unlike the real helper, this skips the setup and busy checks and opens no purchase screen:
     * the callback gets a failure at once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, PurchaseCallback callback, String extraData) {
        if (callback != null) {
            callback.onPurchaseFinished(new BillingResult(1, "Purchase not completed."), null);
        }
    }

    /** Consumes an owned purchase. */
    public void purchase(Purchase purchase, ConsumeFinishedListener listener) {
        boolean had = purchase != null && owned.remove(purchase.sku) != null;
        if (listener != null) {
            listener.onConsumeFinished(had ? new BillingResult(0, "Successful consume of sku " + purchase.sku)
                    : new BillingResult(8, "Item not owned."));
        }
    }

    /**
     * Always false here; the real helper takes its own purchase request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
