/*
 * Formats the msg_bonus string with GameConfig.fbaBonus and passes a MessageDialog to
 * runOnUiThread, so the dialog is shown on the UI thread whatever thread runs this task.
 */
package app.game;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FreeGoldActivity;

import chanphom.bkool.danhbai2015.R;

public final class FreeGoldBonusTask implements Runnable {
	final FreeGoldActivity activity;

	public FreeGoldBonusTask(FreeGoldActivity freeGoldActivity) {
		activity = freeGoldActivity;
	}

	public final void run() {
		BaseActivity showInfoDialogTask = activity;
		String message = String.format(
				activity.getResources().getString(R.string.msg_bonus),
				new Object[] { Integer.valueOf(GameConfig.fbaBonus) });
		showInfoDialogTask.runOnUiThread(new MessageDialog(
				showInfoDialogTask, message));
	}
}
