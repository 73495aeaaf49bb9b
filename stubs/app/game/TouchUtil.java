// Stand-in for the 2D game engine's hit-test helper (AndEngine GLES1).
package app.game;

public class TouchUtil {
    /** True if (x, y) lies in the rectangle from (left, top) to (right, bottom). */
    public static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
