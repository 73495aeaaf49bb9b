/*
 * Table callback that receives a refreshed, untyped list of items.
 */
package app.game;

import java.util.ArrayList;

public interface ListListener extends TableCallback {
    void onListUpdated(final ArrayList items);
}
