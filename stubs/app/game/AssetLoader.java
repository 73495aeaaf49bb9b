// Stand-in for the 2D game engine's texture region factory (AndEngine GLES1): places an asset
// image or a blank bitmap on a texture and returns the region it covers.
package app.game;

import android.content.Context;

public class AssetLoader {
    private static String basePath = "";

    public static void setBasePath(String path) { basePath = path; }

    public static CardGrid loadImage(GameTexture texture, Context context, String file, int x, int y, int cols, int rows) {
        texture.textureSources.add(basePath + file);
        texture.updateNeeded = true;
        return new CardGrid(texture, x, y, texture.width - x, texture.height - y, cols, rows);
    }

    public static void drawBlank(GameTexture texture, BitmapSource source, int x, int y) {
        texture.textureSources.add(source);
        texture.updateNeeded = true;
    }
}
