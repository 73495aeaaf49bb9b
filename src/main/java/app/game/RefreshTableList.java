/*
 * Runnable that, when run, asks the table list activity to refresh its list.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class RefreshTableList
    implements Runnable
{

    final TableListActivity activity;

    public RefreshTableList(TableListActivity tablelistactivity)
    {
        activity = tablelistactivity;
    }

    @Override
    public final void run()
    {
        TableListActivity.refreshList(activity);
    }
}
