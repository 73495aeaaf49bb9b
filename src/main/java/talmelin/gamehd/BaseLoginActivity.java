/*
 * Base for login-related screens. It reacts to login outcomes reported through GameActionCallback
 * by opening MainActivity or the current table activity, or by showing an error or confirm dialog.
 * Each path except setSeatState hides the progress indicator first.
 */
package talmelin.gamehd;

import android.content.Intent;

import chanphom.bkool.danhbai2015.R;

import app.game.DialogHelper;
import app.game.GameActionCallback;
import app.game.GameSession;
import app.game.InputDialog;
import app.game.LoginConfirmRunnable;
import app.game.MessageUtil;
import app.game.NetworkErrorCallback;

public abstract class BaseLoginActivity extends SupportedNetworkHandlerActivity implements GameActionCallback {

	public InputDialog dialog;

	@Override
	public void setSeatState(boolean dailyBonus, byte bonusType) {
		// Turns off auto-login and passes the daily-bonus flag and bonus type to MainActivity as
		// intent extras.
		GameSession.autoLogin = false;
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("getDailyBonus", dailyBonus);
		intent.putExtra("bonusType", bonusType);
		startActivity(intent);
	}

	@Override
	public final void refreshBoard() {
		hideProgress2();
		String text = getResources().getString(R.string.register_error);
		// Error texts are shown through LoginConfirmRunnable posted to the UI thread.
		runOnUiThread(new LoginConfirmRunnable(this, text));
	}

	@Override
	public final void showResult() {
		hideProgress2();
		String text = getResources().getString(R.string.register_exceed_max);
		runOnUiThread(new LoginConfirmRunnable(this, text));
	}

	@Override
	public final void leaveTable() {
		hideProgress2();
		String message = getResources().getString(R.string.login_error_network);
		InputDialog dialog = new InputDialog(this, R.layout.dlg_confirm,
				DialogHelper.DialogType.Confirm, message);
		dialog.show();
		// The callback is set after show; the dialog is kept only in a local variable, not in the
		// dialog field.
		dialog.resultCallback = new NetworkErrorCallback(this);
	}

	@Override
	public final void openSettings() {
		hideProgress2();
		// Unlike BaseActivity.resetView, the table activity is started without CLEAR_TOP.
		Class<?> cls = MessageUtil.getTableActivityClass(
				GameSession.getInstance().gameType,
				GameSession.getInstance().roomType,
				GameSession.getInstance().tableType);
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}
}
