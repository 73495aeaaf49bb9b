/*
 * Runnable that, when run, asks the activity's table panel to update its seats.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableRefreshTask implements Runnable
{
    final ChanTableActivity activity;

    public ChanTableRefreshTask(ChanTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.panel.updateSeats();
    }
}
