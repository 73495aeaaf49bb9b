package app.game;

import android.os.Handler;
import android.os.Message;

import talmelin.gamehd.GameTableActivity;

/**
 * Six-seat table where the turn to stake goes round: Poker, Xi to and Lieng. A stake goes out as
 * 81 [int]: a raise is the amount, 0 calls, -1 is all in and below -1 folds. The server passes each
 * stake round (122) with the next turn (-2), and sends the hands at the showdown (36). At the round's
 * end (119), which tells no seat's result, the pot is paid out by side pots as the server pays it:
 * the one seat not folded, else the strongest hand shown, takes from each seat as much as it staked
 * itself, the next strongest with a stake left as much from what is left, and so on; a seat in the
 * round takes back what no other matched, and what a folded (or left) seat staked past that goes to
 * the last of them (the strongest seat in the round when none staked) unless it went all in, and
 * else back.
 */
public abstract class BettingTable extends BaseTableScreen {
	/** What was staked since the deal; gathered in the middle when the round ends. */
	public int pot;
	/** The largest stake of this betting turn: what a call matches. */
	public int lastBet;
	/** The seats that folded this round, by seat; at its end also those paid their side pot. */
	public final boolean[] folded = new boolean[6];
	/** What each seat staked this round, by seat; at its end what is left of it to pay out. */
	public final int[] staked = new int[6];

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
		OutgoingMessage msg = new OutgoingMessage();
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

	/** A new round (Tiep tuc's -66, a join): the last round's cards leave the seats. A seat's reset
	 * (clearSeats, as Poker's cards in the middle come) clears its stake, not its cards. */
	@Override
	public void onRoundStart() {
		for (int i = 0; i < gameState.capacity; i++) showHand(i, new CardList());
	}

	/** 26: the local player's cards; the round's betting starts, every seat's last hand cleared. */
	public void dealOwn(CardList cards) {
		startCountdown(0, cards);	// the gold box counts down while the round is dealt
		pot = 0;
		lastBet = 0;
		for (int i = 0; i < gameState.capacity; i++) {
			folded[i] = false;
			staked[i] = 0;
			if (gameState.slots[i] == null) continue;
			((BettingScene) gameState.slots[i]).canBet = true;
			showHand(i, new CardList());
		}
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
			folded[gameState.cursor] = true;
			((BettingScene) seat).forfeit();
			return;
		}
		if (amount == -1) amount = money(seat);
		((BettingScene) seat).placeBet(amount);
		pot += amount;
		staked[gameState.cursor] += amount;
		if (amount > lastBet) lastBet = amount;
	}

	/** What a seat has: the local player's own money, another seat's chips. */
	private static int money(TweenedSprite seat) {
		return seat.isLocalPlayer ? GameSession.getInstance().getCurrentUser().getMoney() : seat.chips;
	}

	/** 120 [int]: the stake a call has to match. */
	public final void setCallAmount(int amount) {
		lastBet = amount;
	}

	/** 36: every seat's cards face up, as many a seat, in seat order; a status of 2 folded. */
	public final void showdown(int[] status, CardList cards) {
		int n = status.length == 0 ? 0 : cards.size() / status.length;
		for (int i = 0; i < status.length && i < gameState.capacity; i++) {
			if (gameState.slots[i] == null || status[i] == 2) continue;
			CardList hand = new CardList();
			hand.addAll(cards.subList(n * i, n * i + n));
			showHand(i, hand);
		}
		gameState.phase = 4;
		tableView.dealCards();
	}

	/** Shows a seat's cards face up, in place of those it showed. */
	public final void showHand(int seat, CardList cards) {
		TweenedSprite s = gameState.slots[seat];
		if (s == null) return;
		if (s.drawables.size() > 0) MessageUtil.runAndWait(s.drawables.listener, new ContainerListener(s.drawables));
		s.drawables.clear();
		s.setEntries(cards);
	}

	/** Whether a seat plays this round to its end: dealt in (not state 2) and not folded. */
	protected final boolean inRound(int seat) {
		return gameState.slots[seat] != null && gameState.slots[seat].state != 2 && !folded[seat];
	}

	/** A seat's hand at the showdown, by the game's rule: the higher the stronger. */
	protected abstract int strength(int seat);

	/** The seat that takes the pot: the strongest of those in the round (the only one left when
	 * the others folded); a tie stays with the lower seat. -1 for none. */
	protected int winner() {
		int best = -1;
		for (int i = 0; i < gameState.capacity; i++)
			if (inRound(i) && (best < 0 || strength(i) > strength(best))) best = i;
		return best;
	}

	/** 119: the round is over: the stakes are gathered in the middle, then paid out by side pots
	 * (see above), each seat shown what it gets back; the round's winner is shown as such (the
	 * others in the round as losers), and continue is offered. */
	public final void endRound() {
		cancelCountdown();
		gameState.resetTimers();
		final int winner = winner();
		final int[] back = new int[6];
		int last = winner;
		for (int w = winner; w >= 0; w = winner()) {
			if (staked[w] > 0) last = w;
			for (int j = 0, cap = staked[w]; j < 6; j++) {
				int take = Math.min(staked[j], cap);
				staked[j] -= take;
				back[w] += take;
			}
			folded[w] = true;
		}
		final boolean capped = last < 0 || money(gameState.slots[last]) == 0;	// all in: what it matched only
		for (int j = 0; j < 6; j++) back[capped ? j : last] += staked[j];
		pendingCallback = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				centerChip.rootNode.setVisible(false);
				centerChip.animating = false;
				for (int i = 0; i < gameState.capacity; i++) {
					if (gameState.slots[i] == null) continue;
					if (back[i] > 0) gameState.slots[i].showMoneyChange(back[i]);
					if (i != winner && gameState.slots[i].state != 2) gameState.slots[i].startPulse(11);
				}
				if (winner >= 0 && gameState.slots[winner] != null) gameState.slots[winner].startPulse(10);
				return true;
			}
		};
		AppContext.timer.scheduleAtFixedRate(new ChipReturnTask(pot), 20L, 20L);
		gameState.phase = 100;
		tableView.dealCards();
	}
}
