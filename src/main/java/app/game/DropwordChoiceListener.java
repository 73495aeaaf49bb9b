/*
 * Dialog result callback tied to a ShowViewDialogTask; it uses that task's activity to open
 * DropwordActivity.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.DropwordActivity;

/**
 * Opens {@link DropwordActivity} when the dialog is confirmed.
 */
final class DropwordChoiceListener implements DialogHelper.ResultCallback {
    final ShowViewDialogTask host;

    DropwordChoiceListener(ShowViewDialogTask task) {
        host = task;
    }

    @Override
    public final void onResult(int i) {
        // Only a confirm opens the screen, and not while the activity is already DropwordActivity,
        // so the screen is not stacked on itself.
        if (i == DialogHelper.MODE_CONFIRM && !BaseActivity.isDropwordActivity(host.activity)) {
            host.activity.startActivity(new Intent(host.activity, DropwordActivity.class));
        }
    }
}
