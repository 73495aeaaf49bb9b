/*
 * Provides shared behaviour for game screens that act as a TableCallback. It handles table
 * invitations, footer buttons and the add-money footer slot. onResult turns an incoming invitation
 * into a confirm dialog, posted to the UI thread. An invitation is dropped while any dialog shows
 * or within about ten seconds of the last one. The dialog and last invitation time are written
 * only through the static setters, by code outside this class. useAddMoney is computed in
 * onCreate, and both dismissDialogs and the charge-money footer button rely on it together with
 * GameConfig.flagC and a version check.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.Calendar;

import app.game.AvoidInviteConfirmDialog;
import app.game.ConfirmDialogShower;
import app.game.ExitMessageRunnable;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.GameType;
import app.game.MessageUtil;
import app.game.ShowDefaultTask;
import app.game.TableCallback;
import app.game.GameMessages;
import app.game.UpdateChecker;

/**
 * Shared footer actions and invitation handling for game screens that act as a TableCallback.
 */
public abstract class CommonActionActivity extends BaseActivity
		implements TableCallback {
	/**
	 * Invitation dialog; checked by isDialogShowing and dismissed in onStop and onDestroy.
	 */
	private AvoidInviteConfirmDialog dialog = null;
	/**
	 * Millisecond time of the last invitation. Starting at 0 means the first invitation passes the
	 * ten-second gap check.
	 */
	private long lastInviteTime = 0;
	/**
	 * True when session features are enabled or Google IAP is configured; read only while
	 * GameConfig.flagC is false.
	 */
	protected boolean useAddMoney = false;

	public static void setLastInviteTime(CommonActionActivity activity, long time) {
		activity.lastInviteTime = time;
	}

	public static void setDialog(CommonActionActivity activity, AvoidInviteConfirmDialog dialog) {
		activity.dialog = dialog;
	}

	public static AvoidInviteConfirmDialog getDialog(CommonActionActivity activity) {
		return activity.dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		useAddMoney = (GameSession.getInstance().featuresEnabled || GameConfig.enableGoogleIap);
	}

	@Override
	protected boolean isDialogShowing() {
		if (dialog != null && dialog.isShowing()) {
			return true;
		}
		return super.isDialogShowing();
	}

	/**
	 * Turns the add-money footer icon and label into an invite-friend button; each view is changed
	 * only if the layout has it.
	 */
	private void showInviteButton() {
		ImageView addMoneyImg = (ImageView) findViewById(R.id.img_addmoney);
		if (addMoneyImg != null) {
			addMoneyImg.setImageDrawable(getResources().getDrawable(
					R.drawable.friends_icon));
		}
		TextView addMoneyText = (TextView) findViewById(R.id.txt_addmoney);
		if (addMoneyText != null)
			addMoneyText.setText(getResources().getString(R.string.context_menu_invite_friend));
	}

	protected final void dismissDialogs() {
		// With flagC off, the slot becomes an invite button only when add money is not in use.
		if (!GameConfig.flagC) {
			if (!useAddMoney) {
				showInviteButton();
			}
			return;
		}

		// With flagC on, the add-money slot stays only when features are enabled and the version
		// check is not Same; this matches the charge-money branch in clickOnFooter.
		if (GameSession.getInstance().featuresEnabled
				&& UpdateChecker.checkUpdate(MessageUtil.getAppVersion(this),
						GameConfig.previewVersion, GameConfig.minVersion) != UpdateChecker.UpdateType.Same) {
			return;
		}

		showInviteButton();
	}

	@Override
	public final void onResult(byte tableId, byte setIndex, int moneyResult,
			String gameResult) {
		if (GameSession.inviteDisabled) {
			return;
		}
		// Arguments are game result, game title and money with grouping separators, e.g. 1500000
		// as "1,500,000" in an English locale.
		String message = String.format(
				getResources().getString(R.string.msg_get_invitation),
				gameResult, MessageUtil.getGameTitle(this, GameSession
						.getInstance().gameType), String.format("%,d",
						moneyResult));

		if (isDialogShowing()) {
			return;
		}

		Calendar calendar = Calendar.getInstance();
		long inviteTime = calendar.getTimeInMillis();

		// ignore invitations arriving within 10 seconds of the last one
		if ((inviteTime - lastInviteTime) / 1000 <= 10) {
			return;
		}

		// The dialog is built on the UI thread through runOnUiThread, whichever thread delivered
		// onResult.
		runOnUiThread(new ConfirmDialogShower(this, message, tableId,
				setIndex));
	}

	@Override
	protected void onStop() {
		// A showing invitation dialog is closed before the screen stops or is destroyed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public final void onStatus(int statusResId) {
		hideProgress2();
		showToastId(statusResId);
	}

	public void clickOnFooter(View sender) {
		byte gameType;
		Intent intent;
		GameType gameTypeEnum;
		switch (sender.getId()) {
		case R.id.btn_goHome:
			post(new ShowDefaultTask(this));
			break;
		case R.id.btn_quickplay:
			post(new ExitMessageRunnable(this));
			break;
		case R.id.btn_topPlayers:
			intent = new Intent(this, LeaderBoardItemActivity.class);
			// BAU_CUA stays the category for any game type not listed below.
			gameTypeEnum = GameType.BAU_CUA;
			gameType = GameSession.getInstance().gameType;
			switch (gameType) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// the first game types map in order onto categories starting at index 2
				gameTypeEnum = GameType.values()[gameType + 2];
				break;
			case 14:
				gameTypeEnum = GameType.XI_DZACH;
				break;
			case 15:
				gameTypeEnum = GameType.MAU_BINH;
				break;
			case 17:
				gameTypeEnum = GameType.CHAN;
				break;
			case 19:
				gameTypeEnum = GameType.COTUONG;
				break;
			case 20:
				gameTypeEnum = GameType.COUP;
				break;
			}
			// The category goes to LeaderBoardItemActivity as an ordinal.
			intent.putExtra("leaderBoardCategory", gameTypeEnum.ordinal());
			startActivity(intent);
			break;
		case R.id.btn_chargemoney:
			// Uses the same flagC, useAddMoney and version rules as dismissDialogs to choose
			// between AddMoneyActivity and FriendListActivity.
			if (!GameConfig.flagC) {
				if (useAddMoney) {
					startActivity(new Intent(this, AddMoneyActivity.class));
				} else {
					startActivity(new Intent(this, FriendListActivity.class));
				}
			} else {
				if (GameSession.getInstance().featuresEnabled
						&& UpdateChecker.checkUpdate(
								MessageUtil.getAppVersion(this),
								GameConfig.previewVersion, GameConfig.minVersion) != UpdateChecker.UpdateType.Same) {
					startActivity(new Intent(this, AddMoneyActivity.class));
				} else {
					startActivity(new Intent(this, FriendListActivity.class));
				}
			}
			break;
		}
	}

	@Override
	public final void onCancel() {
		// No table was found: show the message, then hide the progress indicator.
		GameMessages.showMessage(this,
				getResources().getString(R.string.not_found_any_table));
		hideProgress2();
	}
}
