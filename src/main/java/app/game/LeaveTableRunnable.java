/*
 * Leaves the table screen: stops and closes the waiting dialog, stops the table's countdown and
 * sound timeout when a table exists, then opens the next activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.GameTableActivity;

public final class LeaveTableRunnable implements Runnable {
    final GameTableActivity activity;

    public LeaveTableRunnable(final GameTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // checkTask may be null; the dialog is dismissed either way.
        final WaitingDialogController dialog = activity.progress;

        // huỷ tác vụ
        if (dialog.checkTask != null)
            dialog.checkTask.cancel(true);

        dialog.dialog.dismiss();

        // đang ở trong bàn
        if (activity.table != null) {
            // dừng bộ đếm, âm thanh
            final BaseGameTable baseTable = activity.table;

            if (baseTable.countdownTimer != null) {
                baseTable.countdownTimer.cancel();
                // Cleared so later code sees no running countdown.
                baseTable.countdownTimer = null;
            }

            baseTable.soundManager.cancelTimeout();
        }

        // khởi tạo
        final Intent iLobby = new Intent(activity, GameTableActivity.getNextActivityClass());
        // xoá nhật trình Activity
        iLobby.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // chuyển Activity
        activity.startActivity(iLobby);
    }
}
