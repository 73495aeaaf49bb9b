// Stand-in for the 2D game engine's game activity (AndEngine GLES1,
// org.anddev.andengine.ui.activity.BaseGameActivity). onCreate runs the hooks in order: m_() makes
// the engine (kept as eventBus), ﹶ() loads resources, ｰ() builds the scene the engine then shows,
// k_() ends the loading. The engine ticks on its update thread between onResume and onPause (tick()
// runs one frame by hand); screen touches go to the scene's touch areas on the UI thread. Nothing
// is drawn.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import app.game.TouchEvent;
import app.game.apm;
import app.game.apq;
import app.game.aqh;

public abstract class BaseGameActivity extends Activity {
    public apm eventBus;
    /** The engine's run-once queue: what is posted runs on the next tick. */
    public apq taskQueue;

    public abstract apm m_();

    public abstract void ﹶ();

    public abstract aqh ｰ();

    public abstract void k_();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = m_();
        taskQueue = eventBus.taskQueue;
        onSetContentView();
        ﹶ();
        eventBus.setScene(ｰ());
        k_();
    }

    /** Puts up the activity's views; the plain game activity has none but the engine's. */
    protected void onSetContentView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.start();
    }

    @Override
    protected void onPause() {
        eventBus.stop();
        super.onPause();
    }

    /** Runs one engine frame of dt seconds. */
    public void tick(float dt) {
        eventBus.tick(dt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return eventBus.onTouch(new TouchEvent(event.getActionMasked(), event.getX(), event.getY()))
                || super.onTouchEvent(event);
    }
}
