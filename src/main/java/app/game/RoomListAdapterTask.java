package app.game;

import talmelin.gamehd.RoomListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that builds a RoomListAdapter from the given players and the activity's room type,
 * installs it on the room grid, and makes the activity handle item clicks.
 */
public final class RoomListAdapterTask implements Runnable
{
    final RoomListActivity activity;
    /**
     * Raw list kept as passed, and the adapter receives this same reference.
     */
    private final List players;

    public RoomListAdapterTask(RoomListActivity activity, ArrayList players)
    {
        this.activity = activity;
        this.players = players;
    }

    @Override
    public final void run()
    {
        RoomListAdapter adapter = new RoomListAdapter(activity, this.players, RoomListActivity.getRoomType(activity));
        RoomListActivity.getRoomGrid(activity).setAdapter(adapter);
        RoomListActivity.getRoomGrid(activity).setOnItemClickListener(activity);
    }
}
