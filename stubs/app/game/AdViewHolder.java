// Stand-in for Google Play services' ad manager (an obfuscated gms class), under the name the copied
// RefreshTask and WebViewBridge use: it holds the ad's frame view and loads nothing.
package app.game;

import android.view.View;

public class AdViewHolder {
    public static class Frame {
        public View view;
    }

    public final Frame adView = new Frame();
    public boolean paused;
    public final AdContainer scheduler = new AdContainer();

    public void refresh(com.google.android.gms.internal.av request) {
    }
}
