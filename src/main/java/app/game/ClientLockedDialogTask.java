package app.game;

import talmelin.gamehd.LoginActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Tells the user the server ended the session for this account or client, in an information
 * dialog kept as the screen's dialog so it closes with the screen.
 */
public final class ClientLockedDialogTask implements Runnable {
	final LoginActivity activity;

	public ClientLockedDialogTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String text = activity.getResources().getString(R.string.wrong_username_or_client_id);
		InputDialog dialog = new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.DialogType.Information, text);
		dialog.show();
		activity.dialog = dialog;
	}
}
