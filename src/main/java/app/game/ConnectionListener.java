/*
 * Reacts to a connection dialog's answer, and only a confirm does anything.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.SupportedNetworkHandlerLayoutGameActivity;

public final class ConnectionListener implements Dialog2.OnDialogListener {

	final GameTableActivity activity;

	public ConnectionListener(GameTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(int value) {
		// Any other result is ignored, so the table stays as it is.
		if (value == Dialog2.CONFIRM_RESULT) {
			SupportedNetworkHandlerLayoutGameActivity screen = activity;
			// The refresh runs under the activity's progress display.
			screen.progress.showAndRun(new GameTableRefresher(this));
		}
	}

}
