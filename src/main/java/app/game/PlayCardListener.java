/*
 * Sends the selected card in the hand's centre row to the server as a type 82 packet. When no card
 * is selected, it shows a message and sends nothing.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.ChanTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class PlayCardListener implements TableAction {


	final ChanTableActivity activity;

	public PlayCardListener(ChanTableActivity a) {
		activity = a;
	}

	@Override
	public final void perform() {


		GameTableModel model;
		GameScene hand;
		GameCard selected;

		// The panel's game state must be a GameTableModel, or this cast throws.
		model = (GameTableModel) activity.panel.gameState;
		hand = model.getHand();
		selected = hand.centerRow.findSelected();

		if (selected == null) {
			Context context = AppContext.gameActivity;
			GameMessages.showMessage(context,
					context.getResources().getString(R.string.msg_not_choose_card));
			return;
		}

		HandValue position = new HandValue(selected.rank, selected.suit);

		Packet output = new Packet();
		// Packs the card into one byte as rank * 4 + suit. This assumes suit is 0 to 3; rank 5
		// with suit 2 gives 22.
		output.writeByte((byte) ((position.rank * 4) + position.suit));
		OutgoingMessage envelope = new OutgoingMessage();
		envelope.body = output;
		envelope.type = 82;
		envelope.time = System.currentTimeMillis();
		GameSession.getInstance().send(envelope);
	}
}
