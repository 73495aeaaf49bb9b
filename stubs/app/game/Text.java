// Stand-in for the 2D game engine's font (AndEngine GLES1): a typeface, size and colour drawn into
// a texture; it measures text with an Android Paint.
package app.game;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Text {
    public final BaseTexture texture;
    public final Typeface typeface;
    public final float size;
    public final int color;

    public Text(BaseTexture texture, Typeface typeface, float size, int color) {
        this.texture = texture; this.typeface = typeface; this.size = size; this.color = color;
    }

    public float measure(String s) {
        Paint p = new Paint();
        p.setTypeface(typeface);
        if (size > 0) p.setTextSize(size);
        return p.measureText(s);
    }

    public float lineHeight() {
        Paint p = new Paint();
        if (size > 0) p.setTextSize(size);
        return p.getFontSpacing();
    }
}
