// Stand-in for the 2D game engine's fixed resolution policy (AndEngine GLES1, ProGuard name apy).
package app.game;

public class apy {
    public final float width, height;

    public apy(float width, float height) { this.width = width; this.height = height; }
}
