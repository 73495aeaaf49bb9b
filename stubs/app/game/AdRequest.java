// Stand-in for Google Play services' ad request (com.google.android.gms.ads.AdRequest), under the
// name the copied code uses. It carries nothing.
package app.game;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
