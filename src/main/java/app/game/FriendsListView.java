package app.game;

import java.util.ArrayList;

/**
 * The Facebook invite screen as its reply handler sees it: -104 brings the ids of the friends
 * already invited, -103 how many of the new invites counted.
 */
public interface FriendsListView {
    void onListLoaded(ArrayList list);
    void onSelectedCountChanged(int count);
}
