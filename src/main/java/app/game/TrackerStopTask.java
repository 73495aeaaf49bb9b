/*
 * Runnable that marks its AdTracker not visible when run, for deferred execution.
 */
package app.game;

final class TrackerStopTask implements Runnable {
    final AdTracker tracker;

    TrackerStopTask(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public final void run() {
        this.tracker.setVisible(false);
    }
}
