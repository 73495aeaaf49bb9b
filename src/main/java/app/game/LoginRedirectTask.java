/*
 * Ends a session that got no response: it closes the dialog, tells the connection it has expired
 * and returns to LoginActivity with a warning text.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.LoginActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Dismisses the dialog, notifies the session callback and redirects to the Login screen.
 *
 */
public final class LoginRedirectTask implements Runnable {
	final LoadingDialog dialog;

	public LoginRedirectTask(LoadingDialog loadingDialog) {
		dialog = loadingDialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		GameSession session = GameSession.getInstance();
		// With no connection, only the dismiss and the redirect happen.
		if (session.connection != null) {
			session.connection.onExpired();
		}

		Intent intent = new Intent(dialog.getContext(), LoginActivity.class);
		// CLEAR_TOP closes any activities above an existing LoginActivity in the task instead of
		// stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(LoginActivity.warningMessageKey, dialog.getContext().getResources().getString(R.string.not_get_responding_from_system));
		dialog.getContext().startActivity(intent);

	}
}
