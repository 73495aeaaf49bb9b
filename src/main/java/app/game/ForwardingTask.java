/*
 * Runnable that tells the panel's activity to update its seats.
 */
package app.game;

final class ForwardingTask implements Runnable
{
    final TogglePanel owner;

    ForwardingTask(TogglePanel value)
    {
        this.owner = value;
    }

    @Override
    public final void run()
    {
        TogglePanel holder = this.owner;
        holder.activity.updateSeats();
    }
}
