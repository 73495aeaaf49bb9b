/*
 * Orders RoomEntry objects by ascending first value and returns 0 for equal values. Example: first
 * 3 against 7 gives -1.
 */
package app.game;

import talmelin.gamehd.RoomListActivity;

import java.util.Comparator;

public final class RoomListComparator implements Comparator
{
    final RoomListActivity activity;

    public RoomListComparator(RoomListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        RoomEntry p1 = (RoomEntry) o1;
        RoomEntry p2 = (RoomEntry) o2;
        return p1.first < p2.first ? -1 : p1.first == p2.first ? 0 : 1;
    }
}
