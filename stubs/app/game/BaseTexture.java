// Stand-in for the 2D game engine's texture (AndEngine GLES1): its size and the sources (asset
// files or bitmap sources) placed on it; nothing is uploaded.
package app.game;

import java.util.ArrayList;

public class BaseTexture {
    public final int width, height;
    public final ArrayList<Object> textureSources = new ArrayList<Object>();
    public boolean updateNeeded;

    public BaseTexture(int width, int height) { this.width = width; this.height = height; }
}
