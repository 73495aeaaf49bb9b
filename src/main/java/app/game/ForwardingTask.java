package app.game;

final class ForwardingTask implements Runnable
{
    final ChanTableHolder owner;

    ForwardingTask(ChanTableHolder value)
    {
        this.owner = value;
    }

    @Override
    public final void run()
    {
        ChanTableHolder holder = this.owner;
        // Refreshes the seats of the holder's activity.
        holder.activity.updateSeats();
    }
}
