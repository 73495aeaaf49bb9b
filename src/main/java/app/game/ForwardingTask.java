package app.game;

import talmelin.gamehd.ChanTableActivity;

final class ForwardingTask implements Runnable
{
    final ChanTableActivity owner;

    ForwardingTask(ChanTableActivity value)
    {
        this.owner = value;
    }

    @Override
    public final void run()
    {
        ChanTableActivity holder = this.owner;
        // Refreshes the seats of the activity's Chan table.
        holder.panel.updateSeats();
    }
}
