// Stand-in for the 2D game engine's sprite (AndEngine GLES1), the readable name of aqp.
package app.game;

public class Sprite extends aqp {
    public Sprite(float x, float y, CardGrid grid) { super(x, y, grid); }
}
