// Stand-in for the 2D game engine's base entity (AndEngine GLES1, ProGuard name apz): keeps the
// position, size, colour, visibility, parent and children project code sets and reads; draws nothing.
package app.game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class apz implements aqb {
    public float x, y, width, height, red = 1, green = 1, blue = 1, alpha = 1, scaleX = 1, scaleY = 1;
    public boolean visible = true, touchable = true, enabled = true;
    public int zIndex;
    /** Set by callers after moving an entity; nothing is drawn, so nothing reads them. */
    public boolean positionDirty, boundsDirty;
    public apz parent;
    /** Copy-on-write: handlers attach children from the network thread while the engine ticks. */
    public final List<apz> children = new CopyOnWriteArrayList<apz>();
    /** Run-once list: what is added runs on this entity's next update, then is taken off. */
    public apq tasks = new apq();
    /** Seconds left of a fade-in, and its whole length. */
    private float fadeLeft, fadeTime;

    public apz() { }

    public apz(float x, float y) { this.x = x; this.y = y; }

    public void addChild(apz child) {
        if (child.parent != null) child.parent.detachChild(child);
        child.parent = this;
        children.add(child);
    }

    public boolean detachChild(apz child) {
        if (!children.remove(child)) return false;
        child.parent = null;
        return true;
    }

    public boolean ˊ(apz child) { return detachChild(child); }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setHidden(boolean hidden) { setVisible(!hidden); }

    public void setZIndex(int z) { zIndex = z; }

    public void setScale(float scale) { scaleX = scaleY = scale; }

    /** Whether the point (in the scene) lies on the entity where its parents place it. */
    public boolean contains(float px, float py) {
        for (apz p = parent; p != null; p = p.parent) { px -= p.x; py -= p.y; }
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    /** Fades in from transparent over ms milliseconds: alpha rises on each update. */
    public void fadeIn(int ms) {
        alpha = 0;
        fadeTime = fadeLeft = ms / 1000f;
    }

    /** One engine tick: a running fade, the run-once list, then the children. */
    public void onUpdate(float dt) {
        if (fadeLeft > 0) {
            fadeLeft = Math.max(0, fadeLeft - dt);
            alpha = 1 - fadeLeft / fadeTime;
        }
        if (tasks != null) tasks.run(dt);
        for (Object c : children.toArray()) ((apz) c).onUpdate(dt);
    }
}
