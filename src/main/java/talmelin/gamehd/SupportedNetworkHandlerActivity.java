package talmelin.gamehd;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import app.game.LoadingDialog;
import app.game.RunnableExecutor;
import app.game.WaitingDialogController;

/**
 * Base of every screen that talks to the server: post() shows the waiting dialog and runs a
 * request task under its reconnect watch; hideProgress2() takes the dialog down when the reply (or
 * its failure) has arrived.
 */
public abstract class SupportedNetworkHandlerActivity extends FragmentActivity implements RunnableExecutor {
	private WaitingDialogController progress;

	public void post(Runnable task) {
		if (progress == null) {
			progress = new WaitingDialogController(new LoadingDialog(this, true));
			// The user closing the dialog (Back, a tap beside it) ends its wait: while a wait
			// holds, showAndRun drops every post.
			progress.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					hideProgress2();
				}
			});
		}
		progress.showAndRun(task);
	}

	public void hideProgress2() {
		final WaitingDialogController waiting = progress;
		if (waiting == null)
			return;
		if (waiting.checkTask != null)
			waiting.checkTask.cancel(true);
		runOnUiThread(new Runnable() {
			public void run() {
				// Again on the UI thread, where post() sends and only then sets the new check: a
				// reply that came back at once cancelled the one before.
				if (waiting.checkTask != null)
					waiting.checkTask.cancel(true);
				if (waiting.dialog.isShowing())
					waiting.dialog.dismiss();
			}
		});
	}

	/** A screen left ends its wait, as the login screen's onStop does: its watch would otherwise
	 * reconnect and at last send the user to the login screen from a screen no longer shown. */
	@Override
	protected void onStop() {
		hideProgress2();
		super.onStop();
	}
}
