/*
 * Runnable that sends a refresh request through PacketFactory when run.
 */
package app.game;

import talmelin.gamehd.RoomTypesActivity;

public final class RoomTypesRefreshTask implements Runnable
{
    final RoomTypesActivity activity;

    public RoomTypesRefreshTask(RoomTypesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        PacketFactory.sendRefresh();
    }
}
