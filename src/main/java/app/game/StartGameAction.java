package app.game;

import android.app.Activity;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Back-listener action that asks the server to start the game once the local checks pass.
 */
public final class StartGameAction implements TableAction {
	final GameTableActivity activity;

	public StartGameAction(GameTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void perform() {
		BaseGameTable scene = this.activity.table;
		// The hint pointer is cancelled before any check, so it also stops when the start is refused.
		scene.soundManager.cancelTimeout();
		// The checks run in a fixed order: money, then readiness, then seat count. Only the first
		// failing one shows a toast, and each failure returns before anything is sent.
		if (!this.activity.hasEnoughMoney()) {
			GameMessages
					.showMessage(
							activity,
							activity.getResources().getString(
									R.string.msg_player_has_not_enough_money));
			return;
		}
		if (!scene.gameState.allReady()) {
			GameMessages.showMessage(
					AppContext.gameActivity,
					((Activity) AppContext.gameActivity).getResources().getString(
							R.string.msg_not_all_ready));
			return;
		}
		TableStatus gameState = scene.gameState;
		// count the occupied seats
		int playerCount = 0;
		// Only indexes below capacity are scanned. A seat counts as taken when its entry is
		// non-null and plays (a board table's watcher has slotCount -1, as in allReady).
		for (int i = 0; i < gameState.capacity; i++) {
			if (gameState.slots[i] != null && gameState.slots[i].slotCount >= 0) {
				playerCount++;
			}
		}
		// At least two seated players are needed. With one or none, the table is redrawn and
		// nothing is sent.
		if (playerCount <= 1) {
			scene.tableView.refreshScreen();
			GameMessages.showMessage(
					AppContext.gameActivity,
					((Activity) AppContext.gameActivity).getResources().getString(
							R.string.msg_not_enough_player));
			return;
		}
		// The start request is message type 25 with an empty packet, stamped with the local
		// wall-clock time.
		Packet packet = new Packet();
		OutgoingMessage msg = new OutgoingMessage();
		msg.packet = packet;
		msg.type = 25;
		msg.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(msg);
	}
}
