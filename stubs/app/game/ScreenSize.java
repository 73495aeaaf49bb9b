// Stand-in for the 2D game engine's fixed resolution policy (AndEngine GLES1), the readable name of apy.
package app.game;

public class ScreenSize extends apy {
    public ScreenSize(float width, float height) { super(width, height); }
}
