// Stand-in for the 2D game engine's engine object (AndEngine GLES1; readable names Stage and
// EventBus, ProGuard name apm). It holds the scene, the loaded textures and fonts, the sound
// managers, the update handlers run every tick and the run-once queue of the update thread. tick()
// is one engine frame; start() ticks it on the main looper until stop(). It draws nothing.
package app.game;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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
    private boolean running;
    private long last;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            tick((now - last) / 1000f);
            last = now;
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public Stage(aps options) {
        this.options = options;
        boolean sound = options.audioOptions.needsSound;
        soundManager = sound ? new SoundManager() : null;
        musicManager = sound ? new MusicManager() : null;
    }

    public void setScene(aqh scene) { this.scene = scene; }

    public void start() {
        if (running) return;
        running = true;
        last = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    public boolean isRunning() { return running; }

    /** One frame: the queued runnables, the update handlers, then the scene. */
    public void tick(float dt) {
        taskQueue.run(dt);
        for (Object h : entities.toArray()) ((FrameCallback) h).onUpdate(dt);
        if (scene != null) scene.onUpdate(dt);
    }

    /** Hands a touch to the scene's touch areas; true if one took it. */
    public boolean onTouch(TouchEvent event) { return scene != null && scene.onSceneTouch(event); }
}
