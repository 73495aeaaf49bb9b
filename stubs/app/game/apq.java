// Stand-in for the 2D game engine (AndEngine GLES1, ProGuard name apq): a run-once list. What is
// added (a Runnable or a FrameCallback) runs on the next engine tick and is then taken off.
package app.game;

import java.util.ArrayList;

public class apq extends ArrayList<Object> {
    public apq(int capacity) { super(capacity); }

    public apq() { this(4); }

    public void post(Runnable r) { add(r); }

    /** Posts come from other threads (the connection's reader) while the engine runs the list. */
    @Override
    public synchronized boolean add(Object o) { return super.add(o); }

    /** Runs what was queued before this call; what those add runs on the next tick. */
    public void run(float dt) {
        if (isEmpty()) return;
        Object[] due;
        synchronized (this) { due = toArray(); clear(); }
        for (Object o : due) {
            if (o instanceof Runnable) ((Runnable) o).run();
            else ((FrameCallback) o).onUpdate(dt);
        }
    }
}
