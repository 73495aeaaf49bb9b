/*
 * Confirm-dialog callback for the soccer screen. A confirm result posts a PlayerListSendTask on
 * the activity to send the bets; other results are ignored.
 */
package app.game;

import talmelin.gamehd.SoccerActivity;

public final class SoccerReadyListener
        implements DialogHelper.ResultCallback {


    SoccerReadyListener(SoccerActivity soccerActivity) {
        activity = soccerActivity;
    }

    final SoccerActivity activity;

    @Override
    public final void onResult(int result) {
        if (result == DialogHelper.MODE_CONFIRM)
            activity.post(new PlayerListSendTask(this));
    }
}
