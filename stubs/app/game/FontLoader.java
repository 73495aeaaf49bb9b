// Stand-in for the 2D game engine's font factory (AndEngine GLES1).
package app.game;

import android.content.Context;

public class FontLoader {
    private static String basePath = "";

    public static void setFontBasePath(String path) { basePath = path; }

    public static GameFont loadFont(GameTexture texture, Context context, String file) {
        return new GameFont(texture, basePath + file);
    }
}
