// Stand-in for the 2D game engine's bitmap texture source (AndEngine GLES1).
package app.game;

import android.graphics.Bitmap;

public interface BitmapSource {
    int getWidth();

    int getHeight();

    Bitmap createBitmap(Bitmap.Config config);
}
