package app.game;

/**
 * A Mau binh seat: its 13 cards (entries), the local player's board to arrange them on, and a row
 * showing the group being compared. A seat is ready once its cards are shown in a result.
 */
public final class MaubinhSeat extends SlotLayout {
	public final MaubinhBoard board = new MaubinhBoard(true);
	public final MaubinhBoard cardView = new MaubinhBoard(false);
	/** The player has finished arranging. */
	public boolean isTurn;
	/** The seat's cards came in this round's result. */
	public boolean ready;
	/** A group outranks the one behind it: the hand is misarranged (binh lủng). */
	public boolean hasStrongerGroup;

	public MaubinhSeat(GameHost host) {
		super(host);
		board.posX = AppContext.cameraWidth / 2f;
		board.posY = 220f;
	}

	@Override
	public void setTable(Scene scene) {
		super.setTable(scene);
		board.setListener(scene);
		cardView.setListener(scene);
		// The compared group shows halfway between the seat and the table's centre.
		cardView.posX = (getSlotX(slotCount) + AppContext.cameraWidth / 2f) / 2f;
		cardView.posY = (getSlotY(slotCount) + 240f) / 2f;
	}

	/** The dealt hand, face up on the board. */
	public void setCards(MaubinhHand hand) {
		entries = hand;
		board.clearTiles();
		for (Card c : hand)
			board.addTile(c.row, c.col);
		board.setVisible(true);
	}

	/** The board takes drags, its touches going to the table. */
	public void bindController(ItemFilter table) {
		board.setStyle(table);
		board.setDraggable(true);
		board.setNotifyScene(true);
	}

	/** The local player is done arranging: the board stays as it is. */
	public void finishTurn() {
		isTurn = true;
		board.setDraggable(false);
		board.setNotifyScene(false);
	}

	/** Shows what the seat has won or lost so far this round. */
	public void refresh() {
		showMessage(MessageUtil.formatSignedMoney(totalBet));
	}

	/** A seat whose hand won the round outright (thắng trắng). */
	public void settle(int outcome) {
		startPulse(8);
		clearBet();
	}

	/** Shows the seat's result of the round. */
	public void clearBet() {
		enqueueMessage(MessageUtil.formatSignedMoney(totalBet));
		showNextMessage();
	}

	/** Empties the board and the compared row for a new round. */
	public void clear() {
		board.clearTiles();
		board.visible = false;
		cardView.clearTiles();
		isTurn = false;
		ready = false;
		hasStrongerGroup = false;
		totalBet = 0;
	}
}
