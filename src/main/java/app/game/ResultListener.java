package app.game;

import java.util.ArrayList;

/**
 * The drop-word event screen: one week's event (reply -95; null when there is none) and the
 * player's log (reply -97, a list of ItemData).
 */
public interface ResultListener {
    void onResult(EventRecord event);

    void onResult(ArrayList log);
}
