/*
 * Result callback for the table list's low-cash dialog: it always dismisses the dialog and, only
 * on the confirm result, starts the Facebook invite screen.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.FaceBookInviteActivity;
import talmelin.gamehd.TableListActivity;

public final class FaceBookInviteListener implements DialogHelper.ResultCallback {

	final TableListActivity activity;

	public FaceBookInviteListener(TableListActivity tableListActivity) {
		activity = tableListActivity;
	}

	@Override
	public final void onResult(int result) {

		activity.lowCashDialog.dismiss();
		if (result == DialogHelper.MODE_CONFIRM) {
			Intent intent = new Intent(activity, FaceBookInviteActivity.class);
			activity.startActivity(intent);
		}
	}

}
