// Stand-in for the 2D game engine's scene (AndEngine GLES1, ProGuard name aqh): the root entity the
// engine updates; it keeps its touch areas and hands each touch to the areas under it (where their
// parents place them, in the area's own coordinates), topmost first, visible or not (as the engine
// does), till one takes it; with touch binding on, the moves and lift
// of a touch go to the area that took its down.
package app.game;

import java.util.ArrayList;

public class aqh extends apz {
    /** Set false by the table before its background goes on; the stand-in draws nothing. */
    public boolean ﻧ = true;
    public final ArrayList<BaseScene.TouchArea> touchAreas = new ArrayList<BaseScene.TouchArea>();

    public void ˊ(aqp child) { addChild(child); }

    public void registerTouchArea(BaseScene.TouchArea area) { touchAreas.add(area); }

    public void unregisterTouchArea(BaseScene.TouchArea area) { touchAreas.remove(area); }

    /** The area that took the touch's down while the scene binds touches to areas (touchable,
     * which the tables set; off by default, as the engine's touch-area binding). */
    private BaseScene.TouchArea bound;

    { touchable = false; }

    /** Delivers a touch to the registered areas containing it, last first, till one takes it; true
     * if one did. A bound area gets the moves and the lift that follow its down wherever they are. */
    public boolean onSceneTouch(TouchEvent event) {
        BaseScene.TouchArea to = event.getAction() == 0 ? null : bound;
        if (event.getAction() != 2) bound = null;
        if (to != null && deliver(to, event)) return true;
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            BaseScene.TouchArea a = touchAreas.get(i);
            if (a.contains(event.getX(), event.getY()) && deliver(a, event)) {
                if (event.getAction() == 0 && touchable) bound = a;
                return true;
            }
        }
        return false;
    }

    /** Hands the touch to the area in its own coordinates: less its place and its parents'. */
    private static boolean deliver(BaseScene.TouchArea a, TouchEvent event) {
        float x = event.getX(), y = event.getY();
        for (apz e = (apz) a; e != null; e = e.parent) { x -= e.x; y -= e.y; }
        return a.onTouch(event, x, y);
    }
}
