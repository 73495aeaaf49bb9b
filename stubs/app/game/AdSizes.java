// Stand-in for Google Play services' ad size (com.google.android.gms.ads.AdSize), under the name
// the copied code uses.
package app.game;

public final class AdSizes {
    public static final AdSizes banner = new AdSizes(320, 50);
    public static final AdSizes smartBanner = new AdSizes(-1, -2);

    public final int width;
    public final int height;

    private AdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
