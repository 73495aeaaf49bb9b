/*
 * Round state for a four-seat card table whose seats are PhomPlayerView objects. It tracks the
 * phase, the selection and the turn counters, and checks moves against the cards the seats hold.
 * canDiscard and canPlayAt test a card by taking it from, or adding it to, a card set, asking
 * CombinationSearch for a winning hand or a run, and then undoing the change. checkAllBets marks
 * every tile in the current hand that fits a group on any active seat, and settle moves chips from
 * the other active seats to one winner.
 */
package app.game;

import java.util.List;

public final class CardGameState extends TableStatus {

	public int selectedIndex;
	public Card selectedCard;
	public boolean sorted;
	/** Turns so far this round that drew a card, the first player's opening turn counted as one. */
	public int handCount;
	/** The seat that plays first: it starts the round and moves on one seat with each taken card. */
	public int discardSeat;
	public boolean finished;

	@Override
	public TweenedSprite slotAt(int position) {
		// The cast holds because createSlot fills every seat with a PhomPlayerView.
		return (PhomPlayerView) this.slots[position];
	}

	@Override
	public TweenedSprite currentSlot() {
		TweenedSprite slot = super.currentSlot();
		return slot != null ? (PhomPlayerView) slot : null;
	}

	public CardGameState() {
		// Four seats; allSelected loops over exactly this count.
		super(4);
	}

	/**
	 * Resets only the per-round counters, the cursor and the selection, and puts the phase back to
	 * 1; sorted, finished and discardSeat keep their values.
	 */
	@Override
	public void reset() {
		this.handCount = 0;
		this.cursor = 0;
		this.phase = 1;
		this.selectedIndex = 0;
		this.selectedCard = null;
	}

	/**
	 * Allowed only in phase 3, only for a card the current player holds, and never for a card
	 * whose score is 1. The card is removed while the rest of the hand is tested for a winning
	 * hand, then added back.
	 */
	public boolean canDiscard(byte suit, byte rank) {
		if(this.phase != 3) {
			return false;
		}

		Card gridCell = null;
		PhomPlayerView tableRow = this.currentLayout();
		gridCell = tableRow.entries.findCard(suit, rank);

		if (gridCell == null) {
			return false;
		}

		if(gridCell.score == 1) {
			return false;
		}

		tableRow.entries.remove(gridCell);

		boolean canDiscard = ((CombinationSearch)tableRow.entries).isWinningHand();

		tableRow.entries.addCard(gridCell);

		return canDiscard;
	}

	/**
	 * Builds a temporary set from the tiles in group j of seat i's bottomPanel, using each tile's
	 * column as suit and row as rank, then tests whether the given card extends that set as a run.
	 */
	public boolean canPlayAt(byte suit, byte rank, int i, int j) {
		CombinationSearch list = new CombinationSearch();

		PhomPlayerView tableRow = (PhomPlayerView) this.slots[i];

		List<DraggableItem> bottomPanel = tableRow.bottomPanel;

		for (int y = 0; y < bottomPanel.size(); ++y) {
			if (bottomPanel.get(y).group == j) {
				Card gridCell = new Card(bottomPanel.get(y).column, bottomPanel.get(y).row);
				list.addCard(gridCell);
			}
		}
		return isRunValid(suit, rank, list);
	}

	private boolean isRunValid(byte suit, byte rank, CombinationSearch list) {
		// This checks the current player's own bottomPanel, not seat i's, so a player with nothing
		// laid down cannot add to anyone's group.
		if (this.currentLayout().bottomPanel.size() == 0) {
			return false;
		}

		// The group needs at least three cards; for example, three cards plus the tested card make
		// a four-card run to check.
		if (list.size() < 3) {
			return false;
		}

		Card gridCell = new Card(suit, rank);

		list.addCard(gridCell);

		boolean isRunSequence = list.isRunSequence();

		list.remove(gridCell);

		return isRunSequence;
	}

	@Override
	protected TweenedSprite createSlot(GameHost soundManager) {
		return new PhomPlayerView(soundManager);
	}

	/**
	 * Seats that are empty or in state 2 are skipped. Any other seat whose selectedIndex is still
	 * -1 makes the result false.
	 */
	public boolean allSelected() {
		for (int i = 0; i < 4; ++i) {
			if (slots[i] == null || slots[i].state == 2) {
				continue;
			}
			if (slots[i].selectedIndex == -1) {
				return false;
			}
		}
		return true;
	}

	public PhomPlayerView currentLayout() {
		TweenedSprite slot = super.currentSlot();
		return slot != null ?  (PhomPlayerView) slot : null;
	}

	public PhomPlayerView getCurrentPlayer() {
		return (PhomPlayerView) super.cursorSlot();
	}

	public boolean checkAllBets() {
		// The hand keeps every tile it selects (multiSelection) while each card is tried against
		// groups 1 and 2 of every active slot.
		this.currentLayout().drawables.multiSelection = true;
		boolean result = false;
		for (DraggableItem item : this.currentLayout().drawables) {
			for (int i = 0; i < this.capacity; ++i) {
				if(slots[i] == null) {
					continue;
				}
				if(((PhomPlayerView)slots[i]).state == 2) {
					continue;
				}
				// Only groups 1 and 2 are tried. A tile that fits any of them stays selected, and
				// the result is true if at least one tile fits.
				for (int j = 1; j < 3; ++j) {
					if (this.canPlayAt(item.column, item.row, i, j)) {
						item.setSelected(true);
						result = true;
					}
				}
			}
		}
		this.currentLayout().drawables.multiSelection = false;
		return result;
	}

	public void settle(int i) {
		this.resetTimers();

		int coins = 0;
		for (int slot = 0; slot < this.capacity; ++slot) {
			if(slots[slot] == null) {
				continue;
			}
			if(((PhomPlayerView)slots[slot]).state == 2) {
				continue;
			}
			if(slot == i) {
				continue;
			}
			int score = ScoreCalculator2.scoreSecondary(this.mode);
			TurnTimerSeat user = (PhomPlayerView) this.slots[slot];
			int balance = user.isLocalPlayer ? GameSession.getInstance().getAccount().getBalance() : user.chips;
			// The loss is capped at the player's balance; for the local player that is the account
			// balance. For example, a score of -500 against a balance of 300 becomes -300.
			score = Math.max(score, -balance);
			((PhomPlayerView) this.slots[slot]).addChips(score);
			// coins sums the amounts lost as a positive total: losses of -300 and -500 give 800,
			// and the winner then receives (int)(800 × 0.95) = 760.
			coins -= score;
		}
		// The winner receives 95% of what the other players lost
		((PhomPlayerView) this.slots[i]).addChips((int) (coins * 0.95f));
	}
}
