package app.game;

import talmelin.gamehd.SoccerActivity;

public final class SoccerDialogListener implements DialogHelper.ResultCallback {
    final SoccerActivity activity;

    public SoccerDialogListener(SoccerActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the user's choice when the dialog is closed.
     */
    @Override
    public final void onResult(int choice) {
        // Only the confirm choice runs the activity's normal back handling. Any other choice does
        // nothing.
        if (choice == DialogHelper.MODE_CONFIRM)
            SoccerActivity.invokeSuperBackPressed(activity);
    }
}
