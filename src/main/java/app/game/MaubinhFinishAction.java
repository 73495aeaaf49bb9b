/*
 * Finish action for the Maubinh table. It rebuilds the current slot's board as a MaubinhHand. If
 * hasStrongerGroup is false, it sends the player list at once. Otherwise it shows a confirmation
 * dialog whose ConfirmDialogListener2 sends the list only on confirm.
 */
package app.game;

import talmelin.gamehd.MaubinhTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class MaubinhFinishAction implements TableAction {

	final MaubinhTableActivity activity;

	public MaubinhFinishAction(MaubinhTableActivity maubinhTableActivity) {
		activity = maubinhTableActivity;
	}

	@Override
	public final void perform() {
		TableController tableController = (TableController) activity.table;
		MaubinhHand hand = new MaubinhHand();
		// Copies the current slot's board into a hand, in board order: the tile's column (rank) as
		// row and its row (suit) as col.
		for (int i = 0; i < ((PlayerSlots) tableController.gameState).getCurrentSlot().board.size(); i++) {
			hand.add(new Card(
					((DraggableItem) ((PlayerSlots) tableController.gameState)
							.getCurrentSlot().board.get(i)).column,
					((DraggableItem) ((PlayerSlots) tableController.gameState)
							.getCurrentSlot().board.get(i)).row));
		}
		// On the dialog path nothing is sent here; the send waits for the user to confirm.
		if (!hand.hasStrongerGroup()) {
			((TableController) activity.table).sendPlayerList();
		} else {
			String mbTitle = activity.getResources().getString(
					R.string.msg_confirm_maubinh_xong);
			activity.confirmDialog = new Dialog2(activity, mbTitle);
			activity.confirmDialog.showAt(activity.gameLayout);
			// Without this listener, a confirm would not send the player list.
			activity.confirmDialog.listener = new ConfirmDialogListener2(this);
		}
	}
}
