/*
 * A Runnable that shows the message by running a ShowDialogRunnable directly, on the thread that
 * runs this task, rather than posting it.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

/** Shows a card top-up result message in a dialog. */
public final class GameMessageTask implements Runnable {
    final GameTableActivity activity;
    private final String message;

    public GameMessageTask(GameTableActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        new ShowDialogRunnable(activity, message).run();
    }
}
