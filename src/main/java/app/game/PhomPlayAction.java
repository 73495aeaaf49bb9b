/*
 * Play action for the Phom table. It cancels the turn timeout and takes the first selected card in
 * the current player's queue. The card is sent only if one is selected and canDiscard accepts it;
 * otherwise a message is shown.
 */
package app.game;

import talmelin.gamehd.PhomTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class PhomPlayAction implements TableAction {

	final PhomTableActivity activity;

	public PhomPlayAction(PhomTableActivity phomTableActivity) {
		activity = phomTableActivity;
	}

	@Override
	public final void perform() {
		PhomTable phomTable = (PhomTable) activity.table;
		// The timeout is cancelled before validation, so it stays cancelled even when no card is
		// sent.
		phomTable.soundManager.cancelTimeout();
		DraggableItem newCard = null;
		for (DraggableItem card : ((CardGameState) phomTable.gameState)
				.getCurrentPlayer().queue) {
			// If several cards are selected, only the first one in queue order is used.
			if (card.selected) {
				newCard = card;
				break;
			}
		}
		if (newCard == null) {
			GameMessages.showMessage(
					AppContext.gameActivity,
					AppContext.gameActivity.getResources().getString(
							R.string.msg_not_choose_card));
			return;
		} else if (!((CardGameState) phomTable.gameState)
				.canDiscard(newCard.column, newCard.row)) {
			GameMessages.showMessage(
					AppContext.gameActivity,
					AppContext.gameActivity.getResources().getString(
							R.string.msg_invalid_choose_card));
			return;
		}
		// The card is sent as a Card with rank as row and suit as col.
		PacketFactory.sendCard(new Card(newCard.column, newCard.row));
	}
}
