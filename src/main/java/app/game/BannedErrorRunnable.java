/*
 * Clears the top-up card dialog and then shows a banned error that names the player number it was
 * built with. The dialog is shown through runOnUiThread, so run itself can be called from any
 * thread.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class BannedErrorRunnable implements Runnable {
    final GameTableActivity activity;
    private final int playerId;

    public BannedErrorRunnable(GameTableActivity activity, int playerId) {

        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {

        // The old dialog is cleared first, so the error dialog never shows on top of it.
        GameTableActivity.clearNapCardDialog(activity);
        // The resource string is a format pattern; playerId fills its placeholder.
        String message = String.format(
                activity.getResources().getString(R.string.the_cao_banned_error), playerId);
        activity.runOnUiThread(new ShowDialogRunnable(activity, message));
    }
}
