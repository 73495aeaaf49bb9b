/*
 * Runnable that creates and shows a new countdown dialog, stores it on the activity so it can be
 * dismissed later, and attaches a listener that turns submissions into bets.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableShowDialogTask implements Runnable
{
    final ChanTableActivity activity;

    public ChanTableShowDialogTask(ChanTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.countdown = new ChanDialog(this.activity);
        this.activity.countdown.show();
        this.activity.countdown.submitListener = new ChanTableCardSelectListener(this);
    }
}
