package app.game;

import talmelin.gamehd.PhomTableActivity;

/**
 * Wraps table.refreshTable for code that takes a Runnable.
 */
public final class RefreshRunnable
			implements Runnable
{
	final PhomTableActivity activity;

	@Override
	public final void run()
	{
		this.activity.table.refreshTable();
	}
	public RefreshRunnable(final PhomTableActivity activity)
	{
		this.activity = activity;
	}
}
