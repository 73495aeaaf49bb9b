/*
 * attach must run first: it builds the stopwatch sprite and its label and adds them to the table.
 * playEffect starts a countdown on the shared AppContext.timer. The timer task and the public
 * methods lock the manager, so secondsLeft and tick change under one lock.
 */
package app.game;

import java.util.TimerTask;

/**
 * The stopwatch shown at the table's centre while a turn runs: it counts the turn's seconds
 * down once a second and hides when stopped or at zero.
 */
public final class EffectsManager {
    private Sprite stopwatch;
    private TextNode secondsLabel;
    private TimerTask tick;
    int secondsLeft;

    public void attach(BaseGameTable table) {
        stopwatch = new Sprite(0.0F, 0.0F, AppContext.getStopwatchRegion());
        // Centres the stopwatch horizontally on the camera.
        stopwatch.x = AppContext.cameraWidth / 2.0F - stopwatch.width / 2.0F;
        stopwatch.y = 180.0F;
        stopwatch.setVisible(false);
        secondsLabel = new TextNode(0.0F, 0.0F, AppContext.font22, "", 4);
        stopwatch.addChild(secondsLabel);
        table.addChild(stopwatch);
    }

    /**
     * Any running countdown is cancelled first, so only one tick task is live. For example,
     * playEffect(3) shows 3, then 2 and 1 one second apart, and the third tick reaches 0 and hides
     * it.
     */
    public synchronized void playEffect(int seconds) {
        stopEffect();
        secondsLeft = seconds;
        show();
        tick = new TimerTask() {
            @Override
            public void run() {
                synchronized (EffectsManager.this) {
                    secondsLeft--;
                    if (secondsLeft <= 0)
                        stopEffect();
                    else
                        show();
                }
            }
        };
        AppContext.timer.scheduleAtFixedRate(tick, 1000L, 1000L);
    }

    private void show() {
        secondsLabel.setText(String.valueOf(secondsLeft));
        // Re-centred on every tick because the label's width changes with its digit count.
        secondsLabel.x = stopwatch.width / 2.0F - secondsLabel.width / 2.0F;
        secondsLabel.y = stopwatch.height / 2.0F - secondsLabel.height / 2.0F;
        stopwatch.setVisible(true);
    }

    public synchronized void stopEffect() {
        if (tick != null) {
            tick.cancel();
            tick = null;
        }
        // The null check lets stopEffect run before attach.
        if (stopwatch != null)
            stopwatch.setVisible(false);
    }
}
