/*
 * Wraps a call to TableListActivity.refreshList on the stored activity in a Runnable, so it can be
 * posted to a thread or handler.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class ReloadTableListRunnable implements Runnable {
    final TableListActivity activity;

    public ReloadTableListRunnable(final TableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TableListActivity.refreshList(activity);
    }
}
