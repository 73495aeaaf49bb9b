/*
 * One static map from String keys to Bitmaps, created at class load and shared process-wide.
 */
package app.game;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class BitmapCache {

    public static HashMap<String, Bitmap> bitmaps;

    public BitmapCache() {
    }

    static {
        bitmaps = new HashMap<>();
    }
}
