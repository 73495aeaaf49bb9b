// Stand-in for the 2D game engine's engine object (AndEngine GLES1; readable names Stage and
// EventBus, ProGuard name apm). It holds the scene, the loaded textures and fonts, the sound
// managers, the update handlers run every tick and the run-once queue of the update thread. tick()
// is one engine frame; start() ticks it on the engine's own update thread until stop(), apart from
// the UI thread that delivers the touches (which may wait for an update). It draws nothing.
package app.game;

import java.util.ArrayList;

public class Stage {
    public static class Loaded extends ArrayList<Object> {
        public void addTexture(BaseTexture t) { add(t); }

        public void addText(Text t) { add(t); }
    }

    public static class Layer extends apz {
        /** Back to its first state: no children, at the origin, shown. */
        public void reset() { LayerUtils.clear(this); x = y = 0; visible = true; }

        /** Re-lays out the children; nothing is drawn, so nothing to do. */
        public void rebuild() { }
    }

    public static final long FRAME_MS = 16;

    public final aps options;
    public final SoundManager soundManager;
    public final MusicManager musicManager;
    public final Loaded textures = new Loaded(), texts = new Loaded();
    /** Update handlers, run on every tick. */
    public final ArrayList<FrameCallback> entities = new ArrayList<FrameCallback>();
    /** Run once on the next tick (the update thread's queue). */
    public final apq taskQueue = new apq();
    public aqh scene;
    /** The layers drawn behind, in front of and over the scene. */
    public final Layer background = new Layer(), foreground = new Layer(), overlay = new Layer();
    /** The update thread while the engine runs; null when stopped. */
    private volatile Thread update;

    public Stage(aps options) {
        this.options = options;
        boolean sound = options.audioOptions.needsSound;
        soundManager = sound ? new SoundManager() : null;
        musicManager = sound ? new MusicManager() : null;
    }

    public void setScene(aqh scene) { this.scene = scene; }

    public void start() {
        if (update != null) return;
        update = new Thread("UpdateThread") {
            public void run() {
                for (long last = System.nanoTime(); update == this; ) {
                    long now = System.nanoTime();
                    tick((now - last) / 1e9f);
                    last = now;
                    try { Thread.sleep(FRAME_MS); } catch (InterruptedException e) { return; }
                }
            }
        };
        update.setDaemon(true);
        update.start();
    }

    public void stop() {
        update = null;
    }

    public boolean isRunning() { return update != null; }

    /** One frame: the queued runnables, the update handlers, then the scene. */
    public synchronized void tick(float dt) {
        taskQueue.run(dt);
        for (Object h : entities.toArray()) ((FrameCallback) h).onUpdate(dt);
        if (scene != null) scene.onUpdate(dt);
    }

    /** Hands a touch to the scene's touch areas; true if one took it. */
    public boolean onTouch(TouchEvent event) { return scene != null && scene.onSceneTouch(event); }
}
