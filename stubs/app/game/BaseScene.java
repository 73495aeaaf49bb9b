// Stand-in for the 2D game engine's scene (AndEngine GLES1), one readable name of aqh.
package app.game;

public class BaseScene extends aqh {
    /** Orders the children by z-index, as the engine's sortChildren does. */
    public void initLayout() { children.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex)); }

    /** A scene's touch area: what onSceneTouch hands a touch to. */
    public interface TouchArea {
        boolean contains(float x, float y);

        boolean onTouch(TouchEvent event, float localX, float localY);
    }

    public interface Touchable extends TouchArea { }
}
