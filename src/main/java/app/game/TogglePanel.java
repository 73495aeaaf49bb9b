package app.game;

import java.util.ArrayList;

import talmelin.gamehd.ChanTableActivity;

/**
 * The Chan table: GameScene seats in a GameTableModel, the local hand in its seat's centre row,
 * the four gà (pots) of the room's cược gà. ChanTableActivity hands it TablePacketHandler's events.
 */
public final class TogglePanel extends PokerPlayerTable {
	/** True while the local player holds cards in the round. */
	public boolean seated;
	/** Set once the local player has declared Ù (ReportSender), until the round ends. */
	public boolean flag;
	/** The Chan notice laid over the table. */
	public final Sprite overlay = new Sprite(0, 0, AppContext.getNoticeRegion());
	/** Chips in each gà. */
	public final int[] pots = new int[4];
	final ChanTableActivity activity;

	public TogglePanel(ChanTableActivity activity) {
		super(activity);
		this.activity = activity;
		this.gameState = new GameTableModel();
		overlay.setVisible(false);
		addChild(overlay);
	}

	@Override
	public int getGameId() {
		// The title label's index: Chan's game type.
		return 17;
	}

	/** The table data (51): its phase, then that phase's buttons, as PhomTable lays them out. */
	@Override
	public boolean loadTableData(Packet packet) {
		if (!super.loadTableData(packet))
			return false;
		tableView.dealCards();
		return true;
	}

	/** Chan is dealt in its round's phase (51 [2] comes first), to the seats not left out (state 2). */
	@Override
	protected boolean canStartCountdown() {
		return getCurrentPlayer().state != 2;
	}

	GameScene seat(int index) {
		return ((GameTableModel) gameState).getSeat(index);
	}

	/** Sends the declared hand (xướng cước): each declared type once per count, as 122. */
	public static void placeBet(ArrayList<Integer> types, ArrayList<Integer> amounts) {
		ArrayList<Byte> declared = new ArrayList<Byte>();
		for (int i = 0; i < types.size(); i++)
			for (int n = 0; n < amounts.get(i); n++)
				declared.add(types.get(i).byteValue());
		byte[] body = new byte[declared.size()];
		for (int i = 0; i < body.length; i++)
			body[i] = declared.get(i);
		PacketFactory.sendBytes(body);
	}

	/** A notice to the local player on the table's banner. */
	public void showMessage(String text) {
		dialogManager.enqueue(text);
		dialogManager.showNext();
	}

	/** Lays every seat's rows out again. */
	public void updateSeats() {
		for (int i = 0; i < gameState.capacity; i++) {
			if (gameState.slots[i] == null)
				continue;
			seat(i).centerRow.onCleared();
			seat(i).rightRow.onCleared();
			seat(i).leftRow.onCleared();
		}
	}

	/** The local player leaves the round: the hand goes off the table. */
	public void standUp() {
		cancelCountdown();
		seated = false;
		GameScene me = ((GameTableModel) gameState).getHand();
		for (GameCard card : me.centerRow)
			me.centerRow.removeTile(card.rank, card.suit);
		tableView.dealCards();
	}

	static void put(TileHand row, GameScene seat, HandValue card) {
		GameCard tile = new GameCard(card.rank, card.suit, seat.centerX, seat.centerY);
		row.prepareTile(tile);
		row.add(tile);
		row.onCleared();
	}

	/** 26: the deal; seat plays first, card is turned up before it, cards are the local hand. */
	public void dealToSeat(int seatIndex, HandValue card1, HandTypeList cards) {
		startCountdown(seatIndex, null);	// the gold box counts down while the round is dealt
		resetTable();
		gameState.phase = 2;
		gameState.cursor = seatIndex;
		seated = true;
		GameScene me = ((GameTableModel) gameState).getHand();
		for (HandValue c : cards)
			me.centerRow.insertSorted(new GameCard(c.rank, c.suit, me.centerX, me.centerY));
		me.centerRow.setRevealed(true);
		me.centerRow.onCleared();
		put(seat(seatIndex).rightRow, seat(seatIndex), card1);
		showOverlay();
		tableView.dealCards();
	}

	/** 82: a seat plays a card (the relay of PlayCardListener's 82); it leaves the local hand and
	 * the turn passes to the next seat. */
	public void dealTo(int seatIndex, HandValue card, int totalCards) {
		if (seatIndex == gameState.current)
			seat(seatIndex).centerRow.removeTile(card.rank, card.suit);
		put(seat(seatIndex).rightRow, seat(seatIndex), card);
		seat(seatIndex).stopTimer();
		gameState.cursor = gameState.nextIndex(seatIndex);
		showOverlay();
		tableView.dealCards();
	}

	/**
	 * 40: a seat's cards laid open: played cards (c1) and the last one (extra, if any) on the
	 * right, its hand (c2) in the centre, its pairs (c3) on the left.
	 */
	public void dealFiveCards(int seatIndex, HandTypeList c1, HandTypeList c2, HandTypeList c3, HandValue extra) {
		GameScene s = seat(seatIndex);
		s.setupContent();
		s.addCardsToRows(c1, c3);
		for (HandValue c : c2)
			s.centerRow.insertSorted(new GameCard(c.rank, c.suit, s.centerX, s.centerY));
		s.revealCenter();
		if (extra != null)
			put(s.rightRow, s, extra);
		tableView.dealCards();
	}

	/** 36: a card turned up from the deck before the seat whose turn it is. */
	public void discardCard(HandValue card) {
		put(seat(gameState.cursor).rightRow, seat(gameState.cursor), card);
		tableView.dealCards();
	}

	/** 33: the seat whose turn it is takes card into its pairs; it leaves the local hand. */
	public void takeCard(HandValue card) {
		if (gameState.cursor == gameState.current)
			seat(gameState.cursor).centerRow.removeTile(card.rank, card.suit);
		put(seat(gameState.cursor).leftRow, seat(gameState.cursor), card);
		tableView.dealCards();
	}

	/** 29: a seat puts amount chips in a gà. */
	public void placeChips(byte column, byte seatIndex, byte amount) {
		pots[column] += amount;
	}

	/** 50: amount chips leave a gà (the values come as column, seat, amount). */
	public void removeChips(byte column, byte seatIndex, byte amount) {
		pots[column] = Math.max(0, pots[column] - amount);
	}

	/** 120: a gà's chips go into another. */
	public void moveChip(int fromColumn, int toColumn) {
		pots[toColumn] += pots[fromColumn];
		pots[fromColumn] = 0;
	}

	/** 81: a gà is emptied. */
	public void hideChip(int column, int count) {
		pots[column] = 0;
	}

	/** 41: an Ù stands; its winner collects every gà. */
	public void collectAll() {
		for (int i = 0; i < pots.length; i++)
			pots[i] = 0;
	}

	/** -2: a seat's money changes by amount. */
	public void updatePosition(int seatIndex, int amount) {
		seat(seatIndex).showMoneyChange(amount);
	}

	/** -99: the room's options (what OptionsChangedListener sends, echoed to every seat). */
	public void setAllowedActions(boolean utype1, boolean utype2Hidden, int... cuocGa) {
		ChanSettings options = activity.getOptions();
		options.utype1 = utype1;
		options.utype2Hidden = utype2Hidden;
		options.cuocGa1 = cuocGa[0];
		options.cuocGa2 = cuocGa[1];
		options.cuocGa3 = cuocGa[2];
		options.cuocGa4 = cuocGa[3];
	}

	/** 122: the winner's declared hand (xướng cước), shown by name. */
	public void showWinningNumbers(int col1, int chip1, int col2, int chip2, int col3, int chip3, int... index) {
		StringBuilder text = new StringBuilder();
		for (int type : index)
			text.append(text.length() > 0 ? ", " : "").append(HandTypeList.getHandName(type));
		showMessage(text.toString());
	}

	/** 119: the round is over. */
	public void clearTable() {
		cancelCountdown();
		seated = false;
		flag = false;
		gameState.phase = 100;
		clearSeats();
		tableView.dealCards();
	}

	/** Opens (shows) or closes the notice laid over the table. */
	public void setOpen(boolean open) {
		overlay.setVisible(open);
	}

	public void hideContent() {
		setOpen(false);
	}

	/** Shows or hides every action button while a button is held. */
	public void setButtonsEnabled(boolean enabled) {
		if (enabled)
			onShow();
		else
			onHide();
	}

	/** Shows a card that was laid hidden (DelayedCallTask shows it later). */
	public void showSeat(GameCard card) {
		card.setVisible(true);
	}

	/** Empties every seat's rows, the gà, the round's flags and the banner's notices (the last
	 * round's Ù notice among them) for a new round. */
	public void resetTable() {
		dialogManager.clear();
		for (int i = 0; i < gameState.capacity; i++) {
			if (gameState.slots[i] != null)
				seat(i).setupContent();
		}
		collectAll();
		flag = false;
	}
}
