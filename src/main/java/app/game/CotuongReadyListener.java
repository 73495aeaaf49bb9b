/*
 * Table action that sends a toggle of true when performed, the opposite value to the play
 * listener's false.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongReadyListener
    implements TableAction
{

    public CotuongReadyListener(CotuongTableActivity cotuongtableactivity)
    {
        activity = cotuongtableactivity;
    }

    public final void perform()
    {
        PacketFactory.sendToggle(true);
    }

    final CotuongTableActivity activity;
}
