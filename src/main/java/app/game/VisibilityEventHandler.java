/*
 * JS event listener that forwards the isVisible flag from a matching event to every visibility
 * listener of its AdTracker. An event without that key notifies no one.
 */
package app.game;

import java.util.HashMap;

final class VisibilityEventHandler implements JsEventListener {
    final AdTracker tracker;

    VisibilityEventHandler(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public final void handleEvent(WebViewBridge webView, HashMap parameters) {
        if (!this.tracker.matchesRequest(parameters)) {
            return;
        }
        if (!parameters.containsKey("isVisible")) {
            return;
        }
        // Only the exact strings "1" or "true" mean visible. Values such as "0", "TRUE" or "yes"
        // count as not visible, so the "1"/"0" sent by WebViewVisibilityNotifier parses back
        // correctly.
        boolean isVisible = "1".equals(parameters.get("isVisible")) || "true".equals(parameters.get("isVisible"));
        AdTracker adTracker = this.tracker;
        boolean visible = isVisible;
        for (VisibilityListener listener : adTracker.visibilityListeners) {
            listener.onVisibilityChanged(visible);
        }
    }
}
