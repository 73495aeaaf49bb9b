/*
 * Runnable that closes the activity's countdown dialog when one is open and then clears the field.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableDismissTask implements Runnable
{
    final ChanTableActivity activity;

    public ChanTableDismissTask(ChanTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Dismisses when a countdown exists, whoever's turn it is.
        if (this.activity.countdown != null)
        {
            this.activity.countdown.dismiss();
            // Clearing the reference makes a repeat run a no-op and lets a new dialog be created
            // later.
            this.activity.countdown = null;
        }
    }
}
