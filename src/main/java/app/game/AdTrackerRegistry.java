/*
 * Keeps at most one live AdTracker per AdObject, plus a list of trackers still active. getTracker
 * reuses a tracker that reports isActive, otherwise builds a new one, links it back to this
 * registry and records it in both collections. Trackers report removal through onTrackerRemoved.
 * All collection access happens under lock.
 */
package app.game;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

@KeepAnnotation
public final class AdTrackerRegistry implements TrackerRemovalListener {
    final Object lock = new Object();
    /**
     * Weak keys let an entry vanish once its AdObject is no longer strongly reachable elsewhere.
     */
    private final WeakHashMap<AdObject, AdTracker> trackers = new WeakHashMap<>();
    final ArrayList<AdTracker> activeTrackers = new ArrayList<>();

    /**
     * An entry whose tracker reports inactive counts as untracked. Callers already holding lock
     * re-enter it, since Java monitors are reentrant.
     */
    private boolean isTracked(AdObject adObject) {
        boolean tracked;
        synchronized (this.lock) {
            AdTracker tracker = this.trackers.get(adObject);
            tracked = tracker != null && tracker.isActive();
        }
        return tracked;
    }

    /**
     * An inactive entry for ad is replaced in the map by the new tracker, which is also appended
     * to activeTrackers.
     */
    public final AdTracker getTracker(Context context, com.google.android.gms.internal.ay request, AdObject ad, View adView,
            com.google.android.gms.internal.gs adInfo) {
        AdTracker tracker;
        synchronized (this.lock) {
            if (isTracked(ad)) {
                return this.trackers.get(ad);
            } else {
                tracker = new AdTracker(context, request, ad, adView, adInfo);
                // registry is written under the tracker's own lock, which is the lock
                // TrackerStopHandler holds when it reads registry.
                synchronized (tracker.lock) {
                    tracker.registry = this;
                }
                this.trackers.put(ad, tracker);
                this.activeTrackers.add(tracker);
            }
        }
        return tracker;
    }

    @Override
    public final void onTrackerRemoved(AdTracker tracker) {
        // A tracker that still reports isActive stays in activeTrackers.
        synchronized (this.lock) {
            if (!tracker.isActive()) {
                this.activeTrackers.remove(tracker);
            }
        }
    }

    public final void stopTracking(AdObject adObject) {
        // stop runs while lock is held. An ad with no entry is ignored.
        synchronized (this.lock) {
            AdTracker tracker = this.trackers.get(adObject);
            if (tracker != null) {
                tracker.stop();
            }
        }
    }
}
