// Stand-in for a Crittercism SDK internal store of pending reports (obfuscated in the SDK; the copied
// loaders call it PurchaseStore, though it has nothing to do with payments): a plain list of entries.
package app.game;

import java.util.Collection;
import java.util.Vector;

public class PurchaseStore {
    private final Vector items = new Vector();

    public static PurchaseStore create() {
        return new PurchaseStore();
    }

    public Vector getItems() {
        return items;
    }

    public void addAll(Collection entries) {
        items.addAll(entries);
    }
}
