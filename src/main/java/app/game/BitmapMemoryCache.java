/*
 * Synchronized, access-ordered map from URL to Bitmap with a byte counter and limit; the
 * ImageLoader load task updates the counter and evicts, while get only reads.
 */
package app.game;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapMemoryCache
{

    public BitmapMemoryCache()
    {
        // The third argument true makes iteration run from least to most recently accessed, which
        // the eviction loop relies on.
        bitmaps = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5F, true));
        currentBytes = 0L;
        maxBytes = 1000000L;
        // The limit is a quarter of the maximum heap; a 256 MB heap gives 64 MB.
        maxBytes = Runtime.getRuntime().maxMemory() / 4L;
    }

    public final Bitmap get(String s)
    {
        Bitmap bitmap = null;
        try
        {
            if(bitmaps.containsKey(s))
                bitmap = (Bitmap)bitmaps.get(s);
        }
        catch(NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public Map<String, Bitmap> bitmaps;
    public long currentBytes;
    long maxBytes;
}
