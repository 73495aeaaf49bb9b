package app.game;

import talmelin.gamehd.BacayTableActivity;

public final class BacayBetListener implements TableAction {

	final BacayTableActivity activity;

	public BacayBetListener(BacayTableActivity a) {
		this.activity = a;
	}

	@Override
	public final void perform() {
		this.activity.table.soundManager.cancelTimeout();
		CardTable table = (CardTable) this.activity.table;
		if (((BetRoundManager) table.gameState).getCurrentPlayer() != null) {
			// The amount is the table's mode * 5, capped by the current player's chips (the account
			// balance for the local player), then by a fifth of the waiting seat's chips. Example:
			// mode 4 gives 20; balance 100 keeps 20; a waiting seat with 60 chips gives 60 / 5 =
			// 12. The bet slider then opens from the mode up to that amount.
			int add = ((BetRoundManager) table.gameState).mode * 5;
			HandSeat s = ((BetRoundManager) table.gameState).getCurrentPlayer();
			int initChips = s.isLocalPlayer ? GameSession.getInstance().getAccount().getBalance() : s.chips;
			int newChips = Math.min(add, initChips);
			HandSeat s2 = ((BetRoundManager) table.gameState).findWaitingSeat();
			if (s2 != null) {
				newChips = Math.min(newChips, (s2.isLocalPlayer ? GameSession.getInstance().getAccount().getBalance()
						: s2.chips) / 5);
			}
			int seat = ((BetRoundManager) table.gameState).mode;
			table.touchHandler.setRange(seat, newChips);
			table.touchHandler.open();
		}
	}
}
