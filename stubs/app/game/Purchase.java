// Stand-in for the in-app billing sample helper's Purchase, under the name the code uses. Only a
// test makes one (BillingHelper.addOwned); the stand-in store never sells anything.
package app.game;

public final class Purchase {
    public final String sku;
    public final String orderId;
    public final String purchaseToken;

    public Purchase(String sku, String orderId, String purchaseToken) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
