// Stand-in for the 2D game engine's update handler (AndEngine GLES1): called on each engine tick.
package app.game;

public interface FrameCallback {
    void onUpdate(float dt);
}
