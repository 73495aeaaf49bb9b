/*
 * Builds a ShowDialogRunnable from the activity's busy-service string and runs it at once, so the
 * dialog is shown from whichever thread calls run.
 */
package app.game;

import chanphom.bkool.danhbai2015.R;
import talmelin.gamehd.GameTableActivity;

/** Tells the player the card top-up service is busy. */
public final class ServiceBusyTask implements Runnable {
    final GameTableActivity activity;

    public ServiceBusyTask(GameTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ShowDialogRunnable(activity, activity.getResources().getString(R.string.service_the_cao_busy)).run();
    }
}
