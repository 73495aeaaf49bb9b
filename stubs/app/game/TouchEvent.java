// Stand-in for the 2D game engine's scene touch event (AndEngine GLES1): a MotionEvent action
// code and the touch point in scene coordinates.
package app.game;

public class TouchEvent {
    private final int action;
    private final float x, y;

    public TouchEvent(int action, float x, float y) { this.action = action; this.x = x; this.y = y; }

    public int getAction() { return action; }

    public float getX() { return x; }

    public float getY() { return y; }
}
