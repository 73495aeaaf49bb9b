/*
 * Runnable for the table list screen that refreshes the list, shows the kick message, then
 * announces pending lotte and football winnings read from the shared GameSession.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

import chanphom.bkool.danhbai2015.R;

public final class WinMessageTask implements Runnable {

	final TableListActivity activity;

	/**
	 * Khởi tạo task với activity danh sách bàn.
	 * @param context activity danh sách bàn
	 */
	public WinMessageTask(TableListActivity context) {
		activity = context;
	}

	@Override
	public final void run() {

		TableListActivity.refreshList(activity);
		TableListActivity.showKickMessage(activity);
		// Thông báo tiền thắng lotte và bóng đá

		int lotteCount = GameSession.getInstance().winLotteCount;
		int footballCount = GameSession.getInstance().winFootballCount;
		// Each positive count gets its own dialog posted to the UI thread and is then reset to
		// zero, so a later run does not announce it again; zero or negative shows nothing.
		if (lotteCount > 0) {
			String notice = activity.getResources().getString(R.string.msg_admin_update_winlotte);
			// The count is grouped with the default locale's separators, e.g. 1500000 becomes
			// "1,500,000" in English locales, before filling the resource's format string.
			notice = String.format(notice, String.format("%,d", lotteCount));
			MessageDialog messageDialog = new MessageDialog(activity, notice);
			activity.runOnUiThread(messageDialog);
			GameSession.getInstance().winLotteCount = 0;
		}
		if (footballCount > 0) {
			String notice = activity.getResources().getString(R.string.msg_admin_update_winfootball);
			notice = String.format(notice, String.format("%,d", footballCount));
			MessageDialog messageDialog = new MessageDialog(activity, notice);
			activity.runOnUiThread(messageDialog);
			GameSession.getInstance().winFootballCount = 0;
		}
	}

}
