/*
 * Callback told when an AdTracker is removed. AdTrackerRegistry implements it.
 */
package app.game;

public interface TrackerRemovalListener {
    void onTrackerRemoved(AdTracker adTracker);
}
