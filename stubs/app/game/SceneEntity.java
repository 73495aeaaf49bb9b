// Stand-in for the 2D game engine's frame-counting update handler the tables register on the
// engine; it only counts the frames and the time passed.
package app.game;

public class SceneEntity implements FrameCallback {
    public int frames;
    public float seconds;

    public void onUpdate(float dt) { frames++; seconds += dt; }
}
