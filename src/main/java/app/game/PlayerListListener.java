package app.game;

import java.util.ArrayList;

/**
 * Classes implementing this interface are notified with a list of players.
 */
public interface PlayerListListener extends ActivityHost {
    /**
     * A raw ArrayList, so the element type is not checked.
     */
    void onStatisticsLoaded(ArrayList players);
}
