/*
 * Table action that stops the turn timeout and then collects the selected tiles of the current
 * player's hand into a XamHand. The set is sent as a card set only when the game state accepts it.
 * An empty selection or an invalid combination shows a hint message instead, and nothing is sent.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.XamTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class PlayCardsAction implements TableAction {
	
	final XamTableActivity activity;
	
	public PlayCardsAction(XamTableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		this.activity.table.soundManager.cancelTimeout();

		GameTableScreen screen = (GameTableScreen) this.activity.table;

		// The table must be a GameTableScreen whose game state is a PhomHand, or these casts throw
		// ClassCastException.
		PhomHand cardHand = (PhomHand) screen.gameState;
		CardHandLayer currentPlayer = cardHand.currentPlayerOrNull();

		XamHand hand = new XamHand();

		// With no current player nothing is added, so the empty-hand hint is shown.
		if (currentPlayer != null)
		for (DraggableItem card : currentPlayer.drawables) {
			if (!card.selected) {
				continue;
			}
			// a tile holds the card's row in column, its col in row (Player's order)
			Card gridCell = new Card(card.column, card.row);
			hand.addCard(gridCell);
		}

		if (hand.size() == 0) {
			Context gameActivity = AppContext.gameActivity;
			String hintText = gameActivity.getResources().getString(R.string.msg_not_choose_card);
			GameMessages.showMessage(gameActivity, hintText);
			return;
		}

		if (((PhomHand)screen.gameState).isValidCombo(hand)) {
			PacketFactory.sendCardSet(hand);
		} else {
			Context gameActivity = AppContext.gameActivity;
			String hintText = gameActivity.getResources().getString(R.string.msg_invalid_choose_card);
			GameMessages.showMessage(gameActivity, hintText);
		}
	}
}
