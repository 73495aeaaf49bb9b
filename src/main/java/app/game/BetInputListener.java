/*
 * Reads the amount typed into the table's bet dialog once it closes outside information mode, and
 * sends it with the table's player limit and title.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class BetInputListener implements DialogHelper.ResultCallback {
	final GameTableActivity activity;

    public BetInputListener(GameTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int option) {
        if (option == DialogHelper.MODE_INFORMATION)
            return;

		String raw = GameTableActivity.getBetMoneyDialog(activity).getValue();
		if (StringUtil.isEmpty(raw))
			return;
		// Starting at -1 lets text that fails to parse fall into the same invalid-bet message as a
		// negative number.
		int money = -1;
		try {
			money = Integer.parseInt(raw);
		} catch (NumberFormatException e) { }
		if (money < 0) {
			GameMessages.showMessage(activity, activity.getResources().getString(R.string.msg_invalid_bet_money));
			return;
		}
		
		PacketFactory.sendIdByteText(money, activity.tableSettings.maxPlayers, activity.tableSettings.title);
    }
}
