// Stand-in for Google Play services' ad listener (com.google.android.gms.ads.AdListener), under
// the name the copied code uses: every event does nothing unless overridden.
package app.game;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed(int errorCode) {
    }
}
