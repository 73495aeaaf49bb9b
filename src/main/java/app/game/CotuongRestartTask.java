/*
 * Runnable that, when run, asks the bound table activity to show its draw dialog.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongRestartTask implements Runnable {
    final CotuongTableActivity activity;

    public CotuongRestartTask(CotuongTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showDrawDialog();
    }
}
