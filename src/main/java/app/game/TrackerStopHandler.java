/*
 * JS event listener that stops tracking for its AdTracker when the event's parameters match. It
 * detaches the view observer listeners, unregisters the screen receiver, clears tracking, pauses
 * the web view and notifies the registry.
 */
package app.game;

import android.util.Log;
import android.view.ViewTreeObserver;

import java.util.HashMap;

final class TrackerStopHandler implements JsEventListener {
    final AdTracker tracker;

    TrackerStopHandler(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public final void handleEvent(WebViewBridge webView, HashMap parameters) {
        if (!this.tracker.matchesRequest(parameters)) {
            return;
        }
        new StringBuilder("Received request to untrack: ").append(this.tracker.adInfo.adType);
        Log.isLoggable("Ads", 3);
        AdTracker adTracker = this.tracker;
        synchronized (adTracker.lock) {
            ViewTreeObserver observer = adTracker.observerRef.get();
            // A dead ViewTreeObserver throws IllegalStateException when used, so removal is
            // skipped unless the observer is held and still alive.
            if (observer != null && observer.isAlive()) {
                observer.removeOnScrollChangedListener(adTracker);
                observer.removeGlobalOnLayoutListener(adTracker);
            }
            synchronized (adTracker.lock) {
                // Nulling after unregistering stops a second stop from unregistering twice, which
                // throws IllegalArgumentException. It also lets TrackerReadyCallback register a
                // receiver again.
                if (adTracker.screenReceiver != null) {
                    adTracker.context.unregisterReceiver(adTracker.screenReceiver);
                    adTracker.screenReceiver = null;
                }
            }
            adTracker.tracking = false;
            // A failure while pausing is swallowed, so the registry below is still notified.
            try {
                adTracker.webView.pause();
            } catch (Throwable e) {
            }
            // A tracker never linked by AdTrackerRegistry.getTracker has a null registry and skips
            // this.
            if (adTracker.registry != null) {
                adTracker.registry.onTrackerRemoved(adTracker);
            }
        }
    }
}
