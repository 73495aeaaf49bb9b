// Stand-in for the 2D game engine's bitmap texture atlas (AndEngine GLES1).
package app.game;

public class GameTexture extends BaseTexture {
    public final TextureOptions options;

    public GameTexture(int width, int height, TextureOptions options) { super(width, height); this.options = options; }
}
