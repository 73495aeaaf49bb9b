// Stand-in for the 2D game engine's font loaded from an asset file (AndEngine GLES1); the file is
// kept by name and measured with the default typeface.
package app.game;

import android.graphics.Color;

public class GameFont extends Text {
    public final String file;

    public GameFont(BaseTexture texture, String file) { super(texture, null, 0, Color.WHITE); this.file = file; }
}
