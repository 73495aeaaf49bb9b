// Stand-in for the 2D game engine's scene (AndEngine GLES1, ProGuard name aqh): the root entity the
// engine updates; it keeps its touch areas and hands each touch to the areas under it, topmost first,
// visible or not (as the engine does), till one takes it.
package app.game;

import java.util.ArrayList;

public class aqh extends apz {
    /** Set false by the table before its background goes on; the stand-in draws nothing. */
    public boolean ﻧ = true;
    public final ArrayList<BaseScene.TouchArea> touchAreas = new ArrayList<BaseScene.TouchArea>();

    public void ˊ(aqp child) { addChild(child); }

    public void registerTouchArea(BaseScene.TouchArea area) { touchAreas.add(area); }

    public void unregisterTouchArea(BaseScene.TouchArea area) { touchAreas.remove(area); }

    /** Delivers a touch to the registered areas containing it, last first, till one takes it; true if one did. */
    public boolean onSceneTouch(TouchEvent event) {
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            BaseScene.TouchArea a = touchAreas.get(i);
            apz e = (apz) a;
            if (a.contains(event.getX(), event.getY())
                    && a.onTouch(event, event.getX() - e.x, event.getY() - e.y)) return true;
        }
        return false;
    }
}
