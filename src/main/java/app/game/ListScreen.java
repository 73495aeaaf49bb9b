/*
 * Screen contract that combines ActivityHost and ValueListener with a list-loaded callback and
 * refresh.
 */
package app.game;

import java.util.ArrayList;

public interface ListScreen extends ActivityHost, ValueListener {
    void onListLoaded(ArrayList paramArrayList);

    void refresh();
}
