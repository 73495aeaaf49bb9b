/*
 * Calls TableListActivity.refreshList on the stored activity, so the refresh can be posted as a
 * Runnable.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class RefreshTableListRunnable implements Runnable {
    final TableListActivity activity;

    public RefreshTableListRunnable(final TableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TableListActivity.refreshList(activity);
    }
}
