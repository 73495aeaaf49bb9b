package app.game;

import talmelin.gamehd.BacayTableActivity;

public final class BacayBetListener implements TableAction {

	final BacayTableActivity activity;

	public BacayBetListener(BacayTableActivity a) {
		this.activity = a;
	}

	@Override
	public final void perform() {
		this.activity.table.soundManager.playClick();
		CardTable table = (CardTable) this.activity.table;
		if (((BetRoundManager) table.betRound).getCurrentPlayer() != null) {
			// The amount is seatIndex * 5, capped by the current player's chips (the account
			// balance for the local player), then by a fifth of the waiting seat's chips. Example:
			// seatIndex 4 gives 20; balance 100 keeps 20; a waiting seat with 60 chips gives 60 /
			// 5 = 12.
			int add = ((BetRoundManager) table.betRound).seatIndex * 5;
			HandSeat s = ((BetRoundManager) table.betRound).getCurrentPlayer();
			int initChips = s.isLocalPlayer ? GameSession.getInstance().getAccount().getBalance() : s.chips;
			int newChips = Math.min(add, initChips);
			HandSeat s2 = ((BetRoundManager) table.betRound).findWaitingSeat();
			if (s2 != null) {
				newChips = Math.min(newChips, (s2.isLocalPlayer ? GameSession.getInstance().getAccount().getBalance()
						: s2.chips) / 5);
			}
			int seat = ((BetRoundManager) table.betRound).seatIndex;
			table.tableView.updateChips(seat, newChips);
			table.tableView.refresh();
		}
	}
}
