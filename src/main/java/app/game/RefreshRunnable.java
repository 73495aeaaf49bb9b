package app.game;

import talmelin.gamehd.PhomTableActivity;

/**
 * Wraps table.initLayout (the scene sorting its children by depth) for code that takes a Runnable.
 */
public final class RefreshRunnable
			implements Runnable
{
	final PhomTableActivity activity;

	@Override
	public final void run()
	{
		this.activity.table.initLayout();
	}
	public RefreshRunnable(final PhomTableActivity activity)
	{
		this.activity = activity;
	}
}
