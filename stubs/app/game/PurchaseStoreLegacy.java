// Stand-in for another Crittercism SDK internal report store, under the name the copied loader uses;
// it is a PurchaseStore.
package app.game;

public class PurchaseStoreLegacy extends PurchaseStore {
    public static PurchaseStoreLegacy create() {
        return new PurchaseStoreLegacy();
    }
}
