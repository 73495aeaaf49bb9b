/*
 * When run, shows a confirmation InputDialog with the given message over the login activity. It
 * then stores that dialog in the activity's dialog field, so the activity keeps a reference to the
 * dialog it shows.
 */
package app.game;

import talmelin.gamehd.BaseLoginActivity;

import chanphom.bkool.danhbai2015.R;

public final class LoginConfirmRunnable implements Runnable {
	final BaseLoginActivity activity;
	private final String message;

	public LoginConfirmRunnable(BaseLoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

    @Override
    public final void run() {
        BaseLoginActivity dc1 = activity;
        BaseLoginActivity dc2 = activity;
        
        InputDialog dc = new InputDialog(dc2, R.layout.dlg_confirm, DialogHelper.DialogType.Information, message);
        dc.show();
        dc1.dialog = dc;
    }
}
