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
        TableStatus tableHand = this.activity.panel.gameState;
        // Dismisses only when cursor equals current and a countdown exists.
        boolean isMyTurn = tableHand.cursor == tableHand.current;
        if (isMyTurn && this.activity.countdown != null)
        {
            this.activity.countdown.dismiss();
            // Nulled so a later run skips the dismiss.
            this.activity.countdown = null;
        }
    }
}
