/*
 * Ready callback for a tracker's web view bridge. It prepares the tracker, runs the tracker's
 * queued tasks, and then registers a screen on/off receiver on the tracker's context.
 */
package app.game;

import android.content.IntentFilter;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class TrackerReadyCallback implements WebViewBridge.ReadyCallback {
    final AdTracker tracker;
    final View view;

    TrackerReadyCallback(AdTracker adTracker, View adView) {
        this.tracker = adTracker;
        this.view = adView;
    }

    @Override
    public final void onReady() {
        AdTracker.prepare(this.tracker);
        AdTracker adTracker = this.tracker;
        ArrayList tasks = new ArrayList();
        // drainTo empties pendingTasks into a local list, so each queued task runs once, in queue
        // order, on this thread. Tasks queued after the drain are not run here.
        adTracker.pendingTasks.drainTo(tasks);
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            ((Runnable) iterator.next()).run();
        }
        AdTracker current = this.tracker;
        synchronized (current.lock) {
            // A non-null receiver means one is already registered, so repeated onReady calls
            // register it at most once.
            if (current.screenReceiver != null) {
                return;
            }
            current.screenReceiver = new ScreenStateReceiver(current);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            current.context.registerReceiver(current.screenReceiver, filter);
        }
    }
}
