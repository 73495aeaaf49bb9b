/*
 * Lays cards out as a fan around (x, y) and animates them into place. When the hand is cleared,
 * onCleared stops what is running and deselects every card, then starts a SpreadTask on the shared
 * timer every 20 ms. Each tick moves each card a share of the way from its start toward its fan
 * slot; the last tick calls reset. reset also runs from onCleared, so the timer thread and the
 * caller share animationTask and finishCallback, and the synchronized blocks keep their updates
 * from interleaving. finishCallback fires only when a running task is cancelled.
 */
package app.game;

import android.os.Handler;

import java.util.TimerTask;

public final class CardFanLayout extends TileHand {

    /**
     * Scales the tile height used for the pivot and the fan's vertical target; it is static, so
     * every fan shares it.
     */
    public static float scale = 1.0F;
    public float spacing;
    /**
     * Receives a null message once, when reset cancels a running spread.
     */
    protected Handler.Callback finishCallback;
    protected SpreadTask animationTask;

    @Override
    public final void prepareTile(GameCard tile) {
        super.prepareTile(tile);
        // The pivot sits at the tile's horizontal centre and bottom edge, so rotating a card
        // swings it like a fan around its base.
        float offsetX = tileWidth / 2;
        float offsetY = (tileHeight * scale);

        tile.pivotX = offsetX;
        tile.pivotY = offsetY;
        tile.positionDirty = true;
        tile.dirty = true;
    }

    @Override
    public final void onCleared() {
        // Cancels any spread still running before a new one starts, so two tasks never move the
        // same cards.
        reset();

        GameSounds.dealCardSound.play();

        if (size() == 0) {
            return;
        }

        // Z-indexes start at selectedCount and rise with the index, so later cards draw over
        // earlier ones.
        int zIndex = selectedCount;
        for (int i = 0; i < size(); i++) {
            get(i).setZIndex(zIndex + i);
        }

        if (listener != null) {
            AppContext.gameScene.taskQueue.post(new OwnerStopTask2(this));
        }

        for (int i = 0; i < size(); i++) {
            get(i).setSelected(false);
        }

        // Cleared before scheduling, so a callback left from an earlier spread is not fired when
        // this one ends.
        finishCallback = null;
        synchronized (this) {
            // The task snapshots the current card count and positions when it is built, so it must
            // be created after the cards are in place.
            animationTask = new SpreadTask();
            AppContext.timer.scheduleAtFixedRate(animationTask, 20, 20);
        }
    }

    // Moves every card from where it is now into its place in the fan.
    public final class SpreadTask extends TimerTask {
        /**
         * The spread lasts speed seconds; time counts down from it.
         */
        private float speed = 0.5f;
        private float time;

        /**
         * Each array holds target minus start for its card, so a card's position is target -
         * offset * time / speed. That gives the start when time == speed and the target when time
         * == 0.
         */
        float startX[] = new float[size()];
        float startY[] = new float[size()];
        float startAngle[] = new float[size()];

        public SpreadTask() {
            time = speed;
            for (int i = 0; i < size(); i++) {
                get(i).setSelected(false);
                float targetX = x - tileWidth / 2;
                startX[i] = targetX - ((GameCard) get(i)).x;

                float targetY = y - tileHeight * scale;
                startY[i] = targetY - ((GameCard) get(i)).y;
                // The fan is centred on angle 0. For 3 cards with spacing 10, the angles are -10,
                // 0 and 10.
                float targetAngle = -0 - (size() - 1) * spacing / 2 + i * spacing;
                startAngle[i] = targetAngle - get(i).getAngle();
            }
        }

        @Override
        public final void run() {

            // Each 20 ms tick removes 0.02 s, so the spread takes about 25 ticks. Example: a card
            // at x 100 with target 300 has offset 200; after one tick time is 0.48, so x = 300 -
            // 0.48 * 200 / 0.5 = 108.
            time -= 0.02f;
            // Clamped so the last tick lands exactly on the target instead of overshooting.
            if (time < 0) {
                time = 0;
            }

            // Also bounded by the array length, in case cards were added after the task was built.
            for (int i = 0; i < size() && i < startX.length; i++) {

                float newX = x - tileWidth / 2 - (time * startX[i]) / speed;
                float newY = y - tileHeight * scale - (time * startY[i]) / speed;

                GameCard card = (GameCard) get(i);
                card.x = newX;
                card.y = newY;
                card.positionDirty = true;
                card.dirty = true;

                float angle = -0 - (size() - 1) * spacing / 2 + i * spacing;
                get(i).setAngle(angle - (startAngle[i] * time) / speed);
            }

            if (time <= 0) {
                // Runs on the timer thread; reset cancels this task and fires finishCallback.
                reset();
            }
        }

    }

    /**
     * Stops every card's own move, snaps a half-finished flip back to full size and opacity, then
     * cancels the spread. Calling it when no spread is running is harmless, and finishCallback is
     * skipped in that case.
     */
    public final synchronized void reset() {
        for (GameCard currentCard : this) {
            currentCard.stopMove();
        }

        for (GameCard currentCard : this) {
            if (currentCard.flipping) {
                currentCard.flipping = false;
                currentCard.scaleX = 1.0f;
                currentCard.scaleY = 1.0f;
                currentCard.alpha = 1f;
            }
        }

        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;

            if (finishCallback != null) {
                finishCallback.handleMessage(null);
                finishCallback = null;
            }
        }
    }
}
