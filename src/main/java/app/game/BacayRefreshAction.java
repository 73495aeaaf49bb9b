package app.game;

import talmelin.gamehd.BacayTableActivity;

public final class BacayRefreshAction implements TableAction {

	final BacayTableActivity activity;

	public BacayRefreshAction(BacayTableActivity bacayTableActivity) {
		activity = bacayTableActivity;
	}

	/**
	 * Turns up the current player's cards still face down, then sends the empty 28; the casts
	 * throw unless the table is a CardTable holding a BetRoundManager.
	 */
	@Override
	public final void perform() {
		((BetRoundManager) ((CardTable) activity.table).gameState)
				.getCurrentPlayer().confirmUnplaced();
		CardTable.sendKeepAlive();
	}
}
