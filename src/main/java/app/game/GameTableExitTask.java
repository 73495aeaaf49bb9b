/*
 * Leaves the game table: it cancels the waiting dialog's pending check task, dismisses the dialog,
 * and starts the next activity with the kick reason's ordinal as an extra.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.GameTableActivity;

public final class GameTableExitTask implements Runnable {

  final GameTableActivity activity;
  private final KickReason type;

  public GameTableExitTask (final GameTableActivity activity, final KickReason type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void run () {
    final WaitingDialogController controller = activity.progress;
    if (controller.checkTask != null) {
      controller.checkTask.cancel (true);
    }
    controller.dialog.dismiss ();
    final Intent intent = new Intent (activity, GameTableActivity.getNextActivityClass ());
    // If the target activity is already in the task, CLEAR_TOP closes the activities above it.
    intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra (GameTableActivity.LEAVE_GAME_REASON, type.ordinal ());
    activity.startActivity (intent);
  }
}
