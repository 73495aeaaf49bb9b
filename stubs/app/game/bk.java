// Stand-in for Google Play services' interstitial ad (com.google.android.gms.ads.InterstitialAd),
// under the obfuscated name the copied code uses: it never loads, so it is never ready.
package app.game;

import android.content.Context;

public final class bk {
    private String adUnitId;

    public bk(Context context) {
    }

    /** Sets the ad unit id. */
    public void ˊ(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(AdRequest request) {
    }

    public void setListener(AdEventListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
