/*
 * ActivityHost callback that receives a loaded list as a raw ArrayList.
 */
package app.game;

import java.util.ArrayList;

public interface ListLoadCallback extends ActivityHost {
    public void onListLoaded(ArrayList list);
}
