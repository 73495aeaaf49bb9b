/*
 * JS event listener that starts its AdTracker only for events whose parameters matchesRequest
 * accepts. It ignores all other events.
 */
package app.game;

import java.util.HashMap;

final class TrackerStartHandler implements JsEventListener {
    final AdTracker tracker;

    TrackerStartHandler(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public final void handleEvent(WebViewBridge webView, HashMap parameters) {
        if (!this.tracker.matchesRequest(parameters)) {
            return;
        }
        this.tracker.start();
    }
}
