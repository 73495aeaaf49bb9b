/*
 * Runs a four-seat card table on top of PokerPlayerTable, with a CardGameState whose slots hold
 * PhomPlayerView seats. loadTableData rebuilds each seat's tiles from a server packet, and
 * startCountdown deals a new hand. accept turns touches into moves: dragging highlights a target
 * group, and releasing either sends the card against that group or discards it in the centre area.
 * cancelCountdown ranks the seats, moves chips from the ranked seats to the winner, and shows
 * labels and indicators.
 */
package app.game;

import talmelin.gamehd.PhomTableActivity;

import java.util.List;

// Class
public final class PhomTable extends PokerPlayerTable implements ItemFilter {
	// Properties
	private int selectedRow = -1;
	/**
	 * Together with selectedRow, this names the highlighted target: a seat index plus a group
	 * value of that seat's bottomPanel tiles. selectedRow -1 means nothing is highlighted.
	 */
	private int selectedCol;

	// Constructor
	public PhomTable(final PhomTableActivity context) {
		super(context);
		this.gameState = new CardGameState();
	}

	// Methods
	@Override
	public final int getGameId() {
		return 0;
	}

	@Override
	public final TweenedSprite getCurrentPlayer() {
		return ((CardGameState) this.gameState).currentLayout();
	}
	
	@Override
	public final TweenedSprite getPlayer(int slot) {
		return (PhomPlayerView) ((CardGameState)this.gameState).slots[slot];
	}

	@Override
	public final void resetRound() {
		// Super
		super.resetRound();

		// Clear players
		for (int i = 0; i < 4; i++) {
			if (getPlayer(i) != null) {
				getPlayer(i).setupContent();
			}
		}
	}

	@Override
	public final int getMinBet() {
		final CardGameState state = (CardGameState) this.gameState;
		return ScoreCalculator2.scoreRunGroup(state.mode, state.activeCount);
	}

	@Override
	public final boolean loadTableData(final Packet packet) {
		// Super
		if (!super.loadTableData(packet))
			return false;

		// Play
		final boolean play = (this.gameState.phase == 1 || this.gameState.phase == 100);

		// Play preview
		if (!play) {
			// Ready
			this.gameState.cursor = packet.reader.readByte();
			((CardGameState) this.gameState).handCount = packet.reader.readByte();
			((CardGameState) this.gameState).selectedIndex = packet.reader.readByte();
			((CardGameState) this.gameState).selectedCard = Card.fromIndex(packet.reader.readByte());

			// Players
			while (packet.reader.hasMore()) {
				// Each remaining record is one seat and must be read in exactly this order:
				// position; drawn count and cards; eaten count and cards, each followed by a flags
				// byte; a drop list only when nothing was eaten; and a deck list only for the seat
				// equal to current. One misread count shifts every later field.
				final byte position = packet.reader.readByte();

				// Drawn
				final CombinationSearch drawn = new CombinationSearch();
				final byte drawnCount = packet.reader.readByte();
				for (int i = 0; i < drawnCount; i++) {
					drawn.add(Card.fromIndex(packet.reader.readByte()));
				}
				// Eat
				final CombinationSearch eat = new CombinationSearch();
				final byte eatCount = packet.reader.readByte();

				for (int i = 0; i < eatCount; i++) {
					final Card card = Card.fromIndex(packet.reader.readByte());
					card.flags = packet.reader.readByte();
					eat.add(card);
				}

				// Drop
				final CombinationSearch drop = new CombinationSearch();
				if (eatCount == 0) {
					final byte dropCount = packet.reader.readByte();
					for (int i = 0; i < dropCount; i++) {
						drop.add(Card.fromIndex(packet.reader.readByte()));
					}
				}

				// This
				if (position == ((CardGameState) this.gameState).current) {
					// Deck
					final CombinationSearch deck = new CombinationSearch();
					final byte deckCount = packet.reader.readByte();
					for (int i = 0; i < deckCount; i++) {
						deck.add(Card.fromIndex(packet.reader.readByte()));
					}

					// Get player
					final PhomPlayerView player = ((CardGameState) this.gameState).currentLayout();
					player.centerX = 50;
					player.centerAvatar();

					// Drawn
					for (int i = 0; i < drawn.size(); i++) {
						final Card sprite = drawn.get(i);
						player.topPanel.addTile(sprite.row, sprite.col);
					}

					// Deck
					for (int i = 0; i < deck.size(); i++) {
						final Card sprite = deck.get(i);
						player.drawables.addTile(sprite.row, sprite.col);
					}

					// Finalize
					player.entries = deck;

					// Drop
					for (Card sprite : drop) {
						// Each drop card is looked up in the deck entries just assigned, marked
						// with score 1, and its tile gets a card background, so the drop list is
						// expected to be a subset of the deck list.
						player.entries.findCard(sprite.row, sprite.col).score = 1;
						MenuLayoutFactory.addCardBackground(player.drawables.findTile(sprite.row, sprite.col));
					}

					// Sort
					player.topPanel.sort();

					// Layout
					player.lastVersion = 1000;
					player.relayout();

					// Eat
					if (eat.size() > 0) {
						player.applyItems(eat);
					}

					// Select
					((CardGameState) this.gameState).currentLayout().bindView(this);
					continue;
				} else {
					// Get player
					final PhomPlayerView player = (PhomPlayerView) ((CardGameState) this.gameState).slots[position];

					// Drawn
					for (int i = 0; i < drawn.size(); i++) {
						final Card sprite = drawn.get(i);
						player.topPanel.addTile(sprite.row, sprite.col);
					}

					// Sort
					player.topPanel.sort();

					// Eat
					if (eat.size() > 0) {
						// Eat
						player.applyItems(eat);
					} else {
						// Drop
						for (int i = 0; i < drop.size(); i++) {
							final Card sprite = drop.get(i);
							player.drawables.addTile(sprite.row, sprite.col);
						}

						// Sort
						player.drawables.sort();
					}
				}
			}

			// Select
			if (this.gameState.cursor == this.gameState.current && this.gameState.phase == 5) {
				((CardGameState) this.gameState).currentLayout().refreshSelection();

				// Once every record is applied, the turn is checked: if it is the current seat's
				// turn in phase 5 and refreshSelection leaves nothing selected, an empty discard
				// is sent at once, the same check skipTurn makes.
				if (!((CardGameState) this.gameState).currentLayout().hasSelection()) {
					// Skip
					this.discardCards(new CombinationSearch());
				}
			}

			// Overlay
			this.showOverlay();
		}

		// Redraw
		this.tableView.dealCards();

		// Return 
		return true;
	}

	@Override
	public final boolean startCountdown(final int position, final CardList cards) {
		if (super.startCountdown(position, cards)) {
			// State
			final CardGameState state = (CardGameState) this.gameState;
			// The starting seat becomes both cursor and discardSeat; cancelCountdown later uses
			// discardSeat to break rank ties.
			state.cursor = position;
			state.discardSeat = position;
			// The first player's opening discard counts as its draw.
			state.handCount = 1;
			state.finished = false;
			state.sorted = false;
			state.selectedIndex = 1;

			// This
			final PhomPlayerView player = state.currentLayout();
			// Show hand
			player.setEntries(cards);
			for (final DraggableItem sprite : player.drawables) {
				sprite.setState(1);
			}
			// Relayout
			player.lastVersion = 1000;
			player.relayout();

			// Bind this
			state.currentLayout().bindView(this);

			// Differ
			this.showOverlay();
			// Phase 3 is set after the overlay is shown; accept enables dragging and target
			// highlighting only while the phase is 3.
			this.gameState.phase = 3;

			// Refresh
			this.tableView.dealCards();
			return true;
		} else {
			return false;
		}
	}
	
	public final void skipTurn() {
		((CardGameState) this.gameState).currentLayout().refreshSelection();
		if (!((CardGameState) this.gameState).currentLayout().hasSelection()) {
			// Skip
			this.discardCards(new CombinationSearch());
		}		
	}

	/**
	 * Sends the current seat's whole entries list through the filtered send, the same message
	 * discardCards uses when one tile or fewer would remain.
	 */
	public final void showWinnings() {
		// Forward
		PacketFactory.sendCardsFiltered((CombinationSearch) ((CardGameState) this.gameState).currentLayout().entries);
	}

	/**
	 * Sets sorted, then scans the current hand card by card. For each active seat (not empty and
	 * state not 2) it tries groups 1 and 2, and the first card canPlayAt accepts is sent before
	 * returning, so at most one card goes out per call.
	 */
	public final void autoMove() {
		((CardGameState) this.gameState).sorted = true;

		// For each card
		for (DraggableItem card : ((CardGameState) this.gameState).currentLayout().drawables) {
			// For each receiver
			for (int i = 0; i < ((CardGameState) this.gameState).capacity; i++) {
				// Check player
				if (((CardGameState) this.gameState).slots[i] == null || ((PhomPlayerView) ((CardGameState) this.gameState).slots[i]).state == 2)
					continue;

				// For each set			
				for (int j = 1; j < 3; j++) {
					// Check move
					if (((CardGameState) this.gameState).canPlayAt(card.column, card.row, i, j)) {
						// Swap
						PacketFactory.sendCardWithValues(new Card(card.column, card.row), i, j);
						return;
					}
				}
			}
		}
	}

	/**
	 * If removing the given cards would leave one tile or fewer, the whole entries list goes
	 * through the filtered send instead. For example, a 3-tile hand with 2 cards given leaves 1,
	 * so the filtered send is used, while 1 card given leaves 2 and the cards go out as given.
	 * drawables.sorted is cleared on both paths.
	 */
	public final void discardCards(CombinationSearch cards) {
		// Discard
		if (((CardGameState) this.gameState).currentLayout().drawables.size() - cards.size() <= 1) {
			// Forward all as skip turn
			PacketFactory.sendCardsFiltered((CombinationSearch) ((CardGameState) this.gameState).currentLayout().entries);
		} else {
			// Forward to server
			PacketFactory.sendCards(cards);
		}

		// Do not resort
		((CardGameState) this.gameState).currentLayout().drawables.sorted = false;
	}

	@Override
	public final void cancelCountdown() {
		// Super
		super.cancelCountdown();

		// Reset
		final CardGameState state = (CardGameState) this.gameState;
		state.resetTimers();

		// Winner
		int winner = 0;
		// loss accumulates, as a positive total, what every ranked seat pays. winner ends as the
		// last scanned seat with rank 0, and stays 0 if none is found.
		int loss = 0;

		// Create sorted list
		for (int i = 0; i < state.capacity; i++) {
			// Check this
			if (state.slots[i] == null || state.slots[i].state == 2)
				continue;

			// Determine rank
			PhomPlayerView slot = (PhomPlayerView) state.slots[i];
			// slotIndex becomes the seat's rank: the count of other active seats with a lower
			// selectedIndex, or with an equal one and an earlier turn order after discardSeat.
			slot.slotIndex = 0;

			for (int b = 0; b < state.capacity; b++) {
				// Check this
				if (state.slots[b] == null || state.slots[b].state == 2)
					continue;

				if (b != i) {
					// Get is earlier
					if (((PhomPlayerView) state.slots[b]).selectedIndex < ((PhomPlayerView) state.slots[i]).selectedIndex) {
						slot.slotIndex++;
					} else if (((PhomPlayerView) state.slots[b]).selectedIndex == ((PhomPlayerView) state.slots[i]).selectedIndex) {
						// Check order
						final int aOrder = (b - state.discardSeat + 4) % 4;
						final int bOrder = (i - state.discardSeat + 4) % 4;

						// Ties are broken by turn order counted from discardSeat modulo 4. With
						// discardSeat 2, seat 3 has order 1 and seat 1 has order 3, so seat 3
						// ranks ahead of seat 1.
						if (aOrder < bOrder) {
							slot.slotIndex++;
						}
					}
				}
			}

			// Check special
			if (((PhomPlayerView) state.slots[i]).slotIndex > 0) {
				// A ranked seat pays scoreTertiary for the mode when its selectedIndex is 9999;
				// otherwise it pays negateProduct of the mode and its rank.
				final int score = (((PhomPlayerView) state.slots[i]).selectedIndex == 9999) ? ScoreCalculator2
						.scoreTertiary(state.mode) : ScoreCalculator2.negateProduct(state.mode,
								((PhomPlayerView) state.slots[i]).slotIndex);

				// Taking the max with the negated chip balance keeps a negative score within what
				// the seat holds, using the session's chips for the local player. For example,
				// -500 against 300 chips becomes -300, and subtracting it adds 300 to loss.
				int adjusted = Math.max(score, -(((PhomPlayerView) state.slots[i]).isLocalPlayer ? GameSession.getInstance()
						.getLocalPlayer().getChips() : ((PhomPlayerView) state.slots[i]).chips));
				loss -= adjusted;
				((PhomPlayerView) state.slots[i]).addChips(adjusted);
			} else {
				// After the loop, the winner receives 95 percent of loss truncated to an int, so a
				// loss of 1000 pays 950.
				winner = i;
			}
		}

		((PhomPlayerView) state.slots[winner]).addChips((int) (loss * 0.95f));

		// Display
		this.refreshLabels();

		// Add indicators
		for (int i = 0; i < ((CardGameState) this.gameState).capacity; i++) {
			// Not player
			if (((CardGameState) this.gameState).slots[i] == null || ((PhomPlayerView) ((CardGameState) this.gameState).slots[i]).state == 2)
				continue;
			// Skip
			PhomPlayerView adjusted = (PhomPlayerView) ((CardGameState) this.gameState).slots[i];
			// A seat with selectedIndex 9999 gets indicator 4 instead of its rank, overwriting
			// slotIndex before startPulse.
			if (adjusted.selectedIndex == 9999) {
				adjusted.slotIndex = 4;
			}
			adjusted.startPulse(adjusted.slotIndex);
		}

		// Reset
		((CardGameState) this.gameState).currentLayout().unbindView();

		// Redraw
		this.tableView.dealCards();
	}

	/**
	 * Only when the target changes, every bottomPanel tile of each occupied seat is reset to full
	 * scale and alpha, with z-index set to the panel mode plus its position. Row -1 then posts a
	 * table refresh task. Any other row must name an occupied seat: its tiles whose group equals
	 * col get scaleX 0.5 and z-index 9998, and initLayout runs.
	 */
	public final void setSelection(int row, int col) {
		// Reset visuals
		if (this.selectedRow != row || this.selectedCol != col) {
			for (int i = 0; i < 4; i++) {
				// Skip left
				if (this.gameState.slots[i] == null)
					continue;

				// Find card
				List<DraggableItem> sprites = ((PhomPlayerView) ((CardGameState) this.gameState).slots[i]).bottomPanel;
				for (int j = 0; j < sprites.size(); j++) {
					// Scale
					((DraggableItem) sprites.get(j)).scaleX = 1f;
					((DraggableItem) sprites.get(j)).scaleY = 1f;
					((DraggableItem) sprites.get(j)).alpha = 1f;
					((DraggableItem) sprites.get(j)).setZIndex(((PhomPlayerView) ((CardGameState) this.gameState).slots[i]).bottomPanel.mode + j);
				}
			}
		}

		// Store
		this.selectedRow = row;
		this.selectedCol = col;

		// Change selection
		if (row == -1) {
			// Redraw cards
			AppContext.gameScene.taskQueue.post(new TableRefreshTask(this));
		} else {
			// Find card
			List<DraggableItem> sprites = ((PhomPlayerView) ((CardGameState) this.gameState).slots[row]).bottomPanel;
			for (int i = 0; i < sprites.size(); i++) {
				// Same column
				if (((DraggableItem) sprites.get(i)).group == col) {
					// Scale
					((DraggableItem) sprites.get(i)).scaleX = 0.5f;
					((DraggableItem) sprites.get(i)).scaleY = 1f;
					((DraggableItem) sprites.get(i)).alpha = 1f;
					((DraggableItem) sprites.get(i)).setZIndex(9998);
				}
			}

			// Update
			this.initLayout();
		}
	}

	/**
	 * Returns false before the table is loaded or while no current seat view exists; otherwise it
	 * handles the touch and returns true.
	 */
	@Override
	public final boolean accept(DraggableItem sprite, final TouchEvent event) {
		// Check start
		if (!this.tableLoaded)
			return false;

		if (((CardGameState) this.gameState).currentLayout() == null)
			return false;

		// Process action
		switch (event.getAction()) {
		// Action 0 is a press. The first press on the own turn in phase 3 sets enabled and
		// restarts the sound manager timeout. The target row is cleared directly, without the
		// visual reset that setSelection performs.
		case 0: // Down
			// Enable
			if (this.gameState.phase == 3 && this.gameState.cursor == this.gameState.current && !this.enabled) {
				this.enabled = true;
				this.soundManager.cancelTimeout();
				this.soundManager.startTimeout(50, 455);
			}

			// Select
			this.selectedRow = -1;
			break;

		case 1: {// Up
			// Rid selection
			boolean handled = false;

			// During play
			if (this.selectedRow >= 0 && this.gameState.cursor == this.gameState.current && ((CardGameState) this.gameState).canDiscard(sprite.column, sprite.row)) {
				// A highlighted target counts only on the own turn and when the card may be
				// discarded. If canPlayAt rejects it, the highlight is cleared and the release
				// falls through to the discard-area test.
				if (((CardGameState) this.gameState).canPlayAt(sprite.column, sprite.row, this.selectedRow, this.selectedCol)) {
					// Execute
					PacketFactory.sendCardWithValues(new Card(sprite.column, sprite.row), this.selectedRow, this.selectedCol);
					handled = true;
				} else {
					this.setSelection(-1, 0);
				}
			} else {
				// Reset
				this.setSelection(-1, 0);
			}

			if (!handled) {
				// The discard area spans x from cameraWidth/2 - 100 to cameraWidth/2 + 40 and y
				// from 140 to 280; with a width of 800 that is x 300 to 440. A tile released there
				// on the own turn is sent as a plain discard when canDiscard allows it; otherwise
				// it returns to its slot.
				if ((this.gameState.cursor == this.gameState.current) && MessageUtil.isPointInRect(
						sprite.x,
						sprite.y,
						AppContext.cameraWidth / 2 - 100,
						140,
						AppContext.cameraWidth / 2 + 40,
						280)) {

					// Check move
					if (((CardGameState) this.gameState).canDiscard(sprite.column, sprite.row)) {
						// Forward
						PacketFactory.sendCard(new Card(sprite.column, sprite.row));
						handled = true;
					}
				}

				// Move back to spot
				if (!handled) {
					((CardGameState) this.gameState).currentLayout().drawables.returnToSlot(sprite);
				}
			}
			break;
		}
		case 2: // Move
			// Action 2 is a drag. On the own turn in phase 3, each occupied seat's bottomPanel is
			// hit-tested against the touch point, and the last matching tile sets row and col; row
			// stays -1 when nothing is hit. The dragged tile follows the touch in every phase.
			if ((this.gameState.cursor == this.gameState.current) && this.gameState.phase == 3) {
				// Current
				int row = -1;
				int col = 0;

				// Find selected
				for (int i = 0; i < 4; i++) {
					// Check null
					if (this.gameState.slots[i] == null)
						continue;

					List<DraggableItem> sprites = ((PhomPlayerView) ((CardGameState) this.gameState).slots[i]).bottomPanel;
					for (int j = 0; j < sprites.size(); j++) {
						// In bound
						final float left = ((DraggableItem) sprites.get(j)).x;
						final float top = ((DraggableItem) sprites.get(j)).y;
						final float right = ((DraggableItem) sprites.get(j)).x + ((DraggableItem) sprites.get(j)).width;
						final float bottom = ((DraggableItem) sprites.get(j)).y + ((DraggableItem) sprites.get(j)).height;

						if (MessageUtil.isPointInRect(event.getX(), event.getY(), left, top, right, bottom)) {
							row = i;
							col = ((DraggableItem) sprites.get(j)).group;
						}
					}
				}

				// Set
				this.setSelection(row, col);
			}

			// Follow
			((CardGameState) this.gameState).currentLayout().drawables.followDrag(sprite);
			break;
		}

		// Return true
		return true;
	}

	/**
	 * Shows each active seat's totalBet with locale grouping and a dollar suffix, adding + when
	 * positive: 12000 becomes +12,000 $ with comma grouping, and zero shows 0 $.
	 */
	public final void refreshLabels() {
		// Display
		for (int i = 0; i < ((CardGameState) this.gameState).capacity; i++) {
			// Not player
			if (((CardGameState) this.gameState).slots[i] == null || ((PhomPlayerView) ((CardGameState) this.gameState).slots[i]).state == 2)
				continue;

			PhomPlayerView adjusted = (PhomPlayerView) ((CardGameState) this.gameState).slots[i];
			String text = String.format("%,d", adjusted.totalBet) + " $";
			text = (adjusted.totalBet > 0) ? ("+" + text) : (text);
			adjusted.enqueueMessage(text);
			adjusted.showNextMessage();
		}// for int i
	}
}
