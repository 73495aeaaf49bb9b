package app.game;

import talmelin.gamehd.BacayTableActivity;

public final class BacayRefreshAction implements TableAction {

	final BacayTableActivity activity;

	public BacayRefreshAction(BacayTableActivity bacayTableActivity) {
		activity = bacayTableActivity;
	}

	/**
	 * Refreshes the current player before the keep-alive; the casts throw unless the table is a
	 * CardTable holding a BetRoundManager.
	 */
	@Override
	public final void perform() {
		((BetRoundManager) ((CardTable) activity.table).gameState)
				.getCurrentPlayer().refresh();
		CardTable.sendKeepAlive();
	}
}
