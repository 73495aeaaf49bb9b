/*
 * Activity host notified with an integer-to-string map once the map loads.
 */
package app.game;

import java.util.HashMap;

public interface MapCallback extends ActivityHost {
    void onMapLoaded(HashMap<Integer, String> map);
}
