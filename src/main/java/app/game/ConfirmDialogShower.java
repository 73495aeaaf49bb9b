/*
 * A task that shows an invite confirmation dialog on the given activity. It first stores the
 * current time as the activity's last invite time, then creates and shows the dialog. The dialog's
 * listener and result callback are attached after it is shown, and the result callback carries
 * this task's mode and level.
 */
package app.game;

import talmelin.gamehd.CommonActionActivity;

import java.util.Calendar;

final public class ConfirmDialogShower implements Runnable {

	final CommonActionActivity		activity;
	private final String			text;
	private final byte				mode;
	private final byte				level;

	public ConfirmDialogShower(CommonActionActivity activity, String text, byte mode, byte level) {
		this.activity = activity;
		this.text = text;
		this.mode = mode;
		this.level = level;
	}

	@Override
	final public void run() {
		// The invite time is stored before the dialog appears.
		CommonActionActivity.setLastInviteTime(this.activity, Calendar.getInstance().getTimeInMillis());
		CommonActionActivity.setDialog(this.activity, new AvoidInviteConfirmDialog(this.activity,
			DialogHelper.DialogType.Confirm, this.text));
		CommonActionActivity.getDialog(this.activity).show();
		CommonActionActivity.getDialog(this.activity).listener = new SoundToggleListener(this);
		CommonActionActivity.getDialog(this.activity).resultCallback = new PairReadyListener(this,
			this.mode, this.level);
	}
}
