package app.game;

import talmelin.gamehd.GameTableActivity;

/**
 * Six-seat table where the turn to stake goes round: Poker, Xi to and Lieng. A stake goes out as
 * 81 [int]: a raise is the amount, 0 calls, -1 is all in and below -1 folds. The server passes each
 * stake round (122) with the next turn (-2), and sends the hands at the showdown (36).
 */
public abstract class BettingTable extends BaseTableScreen {
	/** What was staked since the deal; gathered in the middle when the round ends. */
	public int pot;
	/** The largest stake of this betting turn: what a call matches. */
	public int lastBet;

	protected BettingTable(GameTableActivity activity) {
		super(activity);
	}

	/** 51: the table's phase; the buttons are laid out for it, as the other tables do, save in a
	 * betting turn (3), whose turns (-2) lay them out. */
	@Override
	public boolean loadTableData(Packet packet) {
		if (!super.loadTableData(packet)) return false;
		if (gameState.phase != 3) tableView.dealCards();
		return true;
	}

	static void sendBet(int amount) {
		Packet packet = new Packet();
		packet.writeInt(amount);
		Message3 msg = new Message3();
		msg.packet = packet;
		msg.type = 81;
		msg.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(msg);
	}

	public static void forfeit() {
		sendBet(-2);
	}

	public static void sendCall() {
		sendBet(0);
	}

	/** The slider's chosen raise, or -1 for all in. */
	@Override
	public void onIndexSelected(int amount) {
		sendBet(amount);
	}

	/** Whether the local player has more than a call takes, so that raising is offered. */
	public final boolean canAfford() {
		return GameSession.getInstance().getCurrentUser().getMoney() > lastBet;
	}

	/** Opens the raise slider, from the call amount up to the local player's money. */
	public final void openRaise() {
		touchHandler.setRange(lastBet, GameSession.getInstance().getCurrentUser().getMoney());
		touchHandler.open();
	}

	/** 26: the local player's cards; the round's betting starts. */
	public final void dealOwn(CardList cards) {
		pot = 0;
		lastBet = 0;
		if (gameState.currentSlot() != null) gameState.currentSlot().setEntries(cards);
		gameState.phase = 3;
		tableView.dealCards();
	}

	/** -2 [seat]: the turn passes to the seat; its timer runs and the buttons follow. */
	public final void onTurn(int seat) {
		if (gameState.slots[gameState.cursor] != null) gameState.cursorSlot().stopTimer();
		gameState.cursor = seat;
		if (gameState.cursorSlot() != null) showOverlay();
		tableView.dealCards();
	}

	/** 122 [int]: the stake of the seat whose turn it was; -1 is all its money, below -1 a fold. */
	public final void onStake(int amount) {
		TweenedSprite seat = gameState.cursorSlot();
		if (seat == null) return;
		if (amount < -1) {
			((BettingScene) seat).forfeit();
			return;
		}
		if (amount == -1) amount = seat.isLocalPlayer ? GameSession.getInstance().getCurrentUser().getMoney() : seat.chips;
		((BettingScene) seat).placeBet(amount);
		pot += amount;
		if (amount > lastBet) lastBet = amount;
	}

	/** 120 [int]: the stake a call has to match. */
	public final void setCallAmount(int amount) {
		lastBet = amount;
	}

	/** 36: every seat's cards face up, three a seat in seat order; a status of 2 folded. */
	public final void showdown(int[] status, CardList cards) {
		for (int i = 0; i < status.length && i < gameState.capacity && 3 * i + 3 <= cards.size(); i++) {
			if (gameState.slots[i] == null || status[i] == 2) continue;
			CardList hand = new CardList();
			hand.addAll(cards.subList(3 * i, 3 * i + 3));
			showHand(i, hand);
		}
		gameState.phase = 4;
		tableView.dealCards();
	}

	/** Shows a seat's cards face up. */
	public final void showHand(int seat, CardList cards) {
		if (gameState.slots[seat] == null) return;
		gameState.slots[seat].drawables.clear();
		gameState.slots[seat].setEntries(cards);
	}

	/** 119: the round is over: the stakes are gathered in the middle and continue is offered. */
	public final void endRound() {
		gameState.resetTimers();
		AppContext.timer.scheduleAtFixedRate(new ChipReturnTask(pot), 20L, 20L);
		gameState.phase = 100;
		tableView.dealCards();
	}
}
