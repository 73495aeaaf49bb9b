// Stand-in for Google Play services' ad visibility tracker (an obfuscated gms class), under the name
// the copied tracker tasks and handlers use: it keeps the state they read and write, tracks nothing
// and reports nothing.
package app.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.json.JSONObject;

/**
 * Holds the state that tracker tasks and handlers read and write, and isActive reads the tracking
 * flag under lock; matchesRequest always answers false, the constructor ignores its request and ad
 * arguments, and the other methods have empty bodies.
 */
public class AdTracker implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final Object lock = new Object();
    public final Context context;
    public final AdInfo adInfo;
    public final WeakReference<ViewTreeObserver> observerRef;
    public final BlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<Runnable>();
    public final List<VisibilityListener> visibilityListeners = new ArrayList<VisibilityListener>();
    public TrackerRemovalListener registry;
    public BroadcastReceiver screenReceiver;
    public WebViewBridge webView;
    public boolean tracking;

    public AdTracker(Context context, com.google.android.gms.internal.ay request, AdObject ad, View adView,
            com.google.android.gms.internal.gs adInfo) {
        this.context = context;
        this.adInfo = new AdInfo(null, adInfo, null, null);
        this.observerRef = new WeakReference<ViewTreeObserver>(adView.getViewTreeObserver());
    }

    static void prepare(AdTracker tracker) {
    }

    public boolean isActive() {
        synchronized (lock) {
            return tracking;
        }
    }

    public boolean matchesRequest(HashMap parameters) {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }

    public void setVisible(boolean visible) {
    }

    public void handleMessage(JSONObject message) {
    }

    public void onScrollChanged() {
    }

    public void onGlobalLayout() {
    }
}
