/*
 * TimerTask that, when the timer fires, starts the owner's animation at the row and column stored
 * at construction. It passes the owner's halfWidth as read at that moment.
 */
package app.game;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    private final int row;
    private final int col;
    final PopupAnimator owner;

    TimeoutTask(PopupAnimator owner, int row, int col) {
        this.owner = owner;
        this.row = row;
        this.col = col;
    }

    @Override
    public final void run() {
        owner.startAnimation(owner.halfWidth, this.row, this.col);
    }
}
