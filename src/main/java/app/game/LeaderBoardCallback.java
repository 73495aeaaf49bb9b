/*
 * Status listener told about changes to the whole list and to ranges of it; each change carries a
 * failure byte.
 */
package app.game;

import java.util.ArrayList;

public interface LeaderBoardCallback extends
        StatusListener {
    void onItemsChanged(ArrayList list, int mjPlayedGames, byte failed);

    void onItemsRangeChanged(ArrayList list, int index, int count,
            int unreadCount, byte failed);
}
