/*
 * Callbacks for a loaded list page and for later list updates.
 */
package app.game;

import java.util.ArrayList;

public abstract interface ListCallback extends ActivityHost {
    abstract void onListLoaded(int category, boolean hasMore, int count, ArrayList selected);
    abstract void onListUpdated(ArrayList selected);
}
