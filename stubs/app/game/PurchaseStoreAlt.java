// Stand-in for another Crittercism SDK internal report store, under the name the copied loader uses;
// it is a PurchaseStore.
package app.game;

public class PurchaseStoreAlt extends PurchaseStore {
    public static PurchaseStoreAlt create() {
        return new PurchaseStoreAlt();
    }
}
