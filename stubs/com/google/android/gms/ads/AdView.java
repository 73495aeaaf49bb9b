// Stand-in for Google Play services' banner view (com.google.android.gms.ads.AdView): keeps its
// settings, never loads an ad and never calls its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import app.game.AdEventListener;
import app.game.AdRequest;
import app.game.AdSizes;

public class AdView extends View {
    private AdSizes adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizes adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdEventListener listener) {
    }
}
