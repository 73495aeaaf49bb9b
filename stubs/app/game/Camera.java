// Stand-in for the 2D game engine's camera (AndEngine GLES1): the visible scene area.
package app.game;

public class Camera {
    public final float width, height;

    public Camera(float width, float height) { this.width = width; this.height = height; }
}
