/*
 * Runnable that hands one JSON message to its tracker's handleMessage when run, so the call can be
 * deferred.
 */
package app.game;

import org.json.JSONObject;

final class TrackerMessageTask implements Runnable {
    final AdTracker tracker;
    final JSONObject message;

    TrackerMessageTask(AdTracker adTracker, JSONObject message) {
        this.tracker = adTracker;
        this.message = message;
    }

    @Override
    public final void run() {
        this.tracker.handleMessage(this.message);
    }
}
