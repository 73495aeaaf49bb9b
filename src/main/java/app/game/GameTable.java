/*
 * Runs one card table: it turns touches into tile selection in the local hand, rebuilds a round
 * from a server packet, and handles the start of a round, each play or pass, and the end-of-round
 * settlement. Every method reads and writes the shared gameState, cast to PhomRound, along with
 * the `cards` group that holds the tiles lying on the table. Plays and rebuilt tricks add tiles to
 * that group, and clearAnimations empties it. Settlement works by calling addChips on seats and
 * then showing each seat's totalBet as a message. loadTableData must read packet fields in exactly
 * the order the server wrote them.
 */
package app.game;

import android.app.Activity;
import android.view.MotionEvent;

import talmelin.gamehd.TLMNTableActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * The table is its own ItemFilter: the constructor registers it as the listener of the table card
 * group, and accept decides whether a touched tile reacts.
 */
public final class GameTable extends PokerPlayerTable implements ItemFilter {

	/** Các quân bài đang nằm trên bàn.
	 */
	private CardGroup cards = new CardGroup();

	@Override
	public final boolean accept( DraggableItem item, TouchEvent event ) {
		// Until the table data has loaded, and while there is no current slot, every touch is
		// refused, so no tile can be selected.
		if ( !this.tableLoaded ) {
			return false;
		}
		
		if ( ((PhomRound) this.gameState).getCurrentSlot() == null ) {
			return false;
		}
		
		switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
			{
				// A press only arms input when the cursor is on the local seat's turn and input is
				// not armed yet; it then restarts the sound timeout.
				if( !this.enabled && this.gameState.cursor == this.gameState.current) {
					this.enabled = true;
					this.soundManager.cancelTimeout();
					this.soundManager.startTimeout( 50, 455 );
				}
			} break;

			// Releasing a tile selects it, while a MOVE deselects it, so dragging a finger across
			// a tile leaves it unselected.
			case MotionEvent.ACTION_UP: {
				// Chọn quân bài.
				((PhomRound) this.gameState).getCurrentSlot().drawables.selectItem( item );
			} break;

			case MotionEvent.ACTION_MOVE: {
				// Bỏ chọn quân bài.
				((PhomRound) this.gameState).getCurrentSlot().drawables.deselectItem( item );
			} break;

			default:
				break;
		}
		// Any action other than the three handled ones still returns true once the two guards
		// pass.
		return true;
	}

	@Override
	public final void onRoundStart() {
		// Each new round starts with an empty table.
		clearAnimations();
	}

	@Override
	public final TweenedSprite getCurrentPlayer() {
		return ((PhomRound) this.gameState).getCurrentSlot();
	}

	@Override
	public final TweenedSprite getPlayer( int id ) {
		// The slot is cast to BettingSeatState, so an id outside the slots array throws.
		return (BettingSeatState) ((PhomRound) this.gameState).slots[id];
	}

	public GameTable( TLMNTableActivity tableActivity ) {
		super( tableActivity );

		// The table group is centred horizontally at half the camera width, at y 240, with 20
		// units between tiles.
		this.cards.mode = 160;
		this.cards.posX = AppContext.cameraWidth / 2;
		this.cards.posY = 240f;
		this.cards.gap = 20f;
		this.cards.angle = 0f;
		this.cards.setListener( this );

		// The state created by the super constructor is replaced here, because every method casts
		// gameState to PhomRound.
		this.gameState = new PhomRound();
	}

	/** Số lượng chỗ ngồi người chơi tối đa.
	 */
	@Override
	public final int getGameId() { return 4; }

	/** Mức cược tính theo mức bàn và số người đang chơi.
	 */
	@Override
	public final int getMinBet()
	{
		// Two units of the table mode per opponent; for example, mode 100 with 4 active players
		// gives 100*2*3 = 600, or 1800 when isNewTlmnServer is set. With one active player the
		// result is 0.
		int minBet = ((PhomRound) this.gameState).mode * 2 * ( ((PhomRound) this.gameState).activeCount - 1 );

		return (GameConfig.isNewTlmnServer) ? minBet * 3 : minBet;
	}

	/** Đọc dữ liệu bàn chơi từ gói tin.
	 */
	@Override
	public final boolean loadTableData( Packet packet ) {
		// The base class reads the shared header first, and the code below continues from where
		// the reader stopped.
		if ( !super.loadTableData( packet ) ) {
			return false;
		}
		
		//--- Bắt đầu đọc dữ liệu ---//
		
		boolean isWaitingState = this.gameState.phase == 1 ||
									this.gameState.phase == 100;

		// In phases 1 and 100 the packet carries no round body, so only the redraw at the end
		// runs.
		if ( !isWaitingState ) {
			((PhomRound) this.gameState).cursor = packet.reader.readByte();
			((PhomRound) this.gameState).playerCount = packet.reader.readByte();
			((PhomRound) this.gameState).open = packet.reader.readByte() == 1;
			((PhomRound) this.gameState).turnCount = packet.reader.readByte();
			((PhomRound) this.gameState).discardCount = packet.reader.readByte();
			((PhomRound) this.gameState).playedCount = packet.reader.readByte();
			((PhomRound) this.gameState).justRaised = packet.reader.readByte() == 1;

			// A seat index of -1 means no seat; any other value indexes slots directly.
			byte prevSlotIndex = packet.reader.readByte();
			((PhomRound) this.gameState).prevSlot = ( prevSlotIndex == -1 ? null : (BettingSeatState) ((PhomRound) this.gameState).slots[prevSlotIndex] );
			byte lastSlotIndex = packet.reader.readByte();
			((PhomRound) this.gameState).lastSlot = ( lastSlotIndex == -1 ? null : (BettingSeatState) ((PhomRound) this.gameState).slots[lastSlotIndex] );

			((PhomRound) this.gameState).startIndex = packet.reader.readByte();

			((PhomRound) this.gameState).currentHand = new TlmnHand ();
			// Counts are signed bytes, so a negative count leaves the hand empty.
			byte ncardOnCurrHand = packet.reader.readByte();
			for ( int i = 0; i < ncardOnCurrHand; i ++ ) {
				byte cardIndex = packet.reader.readByte();
				((PhomRound) this.gameState).currentHand.add( Card.fromIndex( cardIndex ) );
			}
			((PhomRound) this.gameState).candidateHand = ((PhomRound) this.gameState).currentHand;

			((PhomRound) this.gameState).previousHand = new TlmnHand();
			byte ncardOnPreHand = packet.reader.readByte();
			for ( int i = 0; i < ncardOnPreHand; i ++ ) {
				byte cardIndex = packet.reader.readByte();
				((PhomRound) this.gameState).previousHand.add( Card.fromIndex( cardIndex ) );
			}

			// - Đọc dữ liệu vị trí người chơi
			byte id;
			// The rest of the packet is a list of per-seat records: id, state, chip flag,
			// slotIndex, locked flag and, for the local seat only, a card count followed by the
			// cards.
			while ( packet.reader.hasRemaining() ) {
				id = packet.reader.readByte();
				((BettingSeatState) ((PhomRound) this.gameState).slots[id]).setState3( packet.reader.readByte() );
				byte chipFlag = packet.reader.readByte();
				if( chipFlag == 1 ) ((BettingSeatState) ((PhomRound) this.gameState).slots[id]).showChipSprite();
				else ((BettingSeatState) ((PhomRound) this.gameState).slots[id]).initContent();
				((BettingSeatState) ((PhomRound) this.gameState).slots[id]).slotIndex = packet.reader.readByte();
				// A seat whose state reads 0 after setState3 starts pulsing at its own slotIndex.
				if( ((BettingSeatState) ((PhomRound) this.gameState).slots[id]).getState() == 0 ) {
					BettingSeatState seat = (BettingSeatState) ((PhomRound) this.gameState).slots[id];
					seat.startPulse( seat.slotIndex );
				}
				((BettingSeatState) ((PhomRound) this.gameState).slots[id]).setLocked( packet.reader.readByte() == 1 );
				// Đọc bài lúc đầu
				if( id == ((PhomRound) this.gameState).current ) {
					// Only the record whose id equals current carries hand cards, so other seats'
					// hands are never filled from this packet.
					TlmnHand cs = new TlmnHand();
					byte ncardsOnOwnHand = packet.reader.readByte();
					for ( int i = 0; i < ncardsOnOwnHand; i ++ ) {
						byte cardIndex = packet.reader.readByte();
						cs.add( Card.fromIndex( cardIndex ) );
					}

					// The first seat marker is shown at x 20, and boundsDirty makes its bounds
					// recompute.
					seats[0].x = 20f;
					seats[0].visible = true;
					seats[0].boundsDirty = true;

					BettingSeatState player = ((PhomRound) this.gameState).getCurrentSlot();
					player.setEntries( cs );
					// Every own tile is set to state 1 before the relayout positions them.
					for ( DraggableItem tile : player.drawables ) {
						tile.setState( 1 );
					}
					player.drawables.relayout();
					((PhomRound) this.gameState).getCurrentSlot().showOpenCards( this );
				}
			}

			// Tiles for the trick on the table start 37 left and 52 above the cursor seat's hand
			// origin, then are appended and laid out by the table group.
			int cursorSlot = ((PhomRound) this.gameState).cursor;
			for ( Card playedCard : ((PhomRound) this.gameState).currentHand ) {
				float posX = ((BettingSeatState )((PhomRound) this.gameState).slots[cursorSlot]).drawables.posX - 37f;
				float posY = ((BettingSeatState )((PhomRound) this.gameState).slots[cursorSlot]).drawables.posY - 52f;
				DraggableItem item = new DraggableItem (
						playedCard.row,
						playedCard.col,
						posX,
						posY
					);

				int size = this.cards.size();
				this.cards.initTile( item );
				this.cards.add( size, item );
			}
			this.cards.relayout();

			// The overlay is shown only when a round body was read.
			showOverlay();
		}

		this.tableView.dealCards();
		return true;
	}

	/**
	 * Seats in state 2 are skipped. All others are reset before the results are shown, and
	 * startRound runs last so the results still see this round's totals.
	 */
	private void finishRound () {
		for ( int i = 0; i < ((PhomRound) this.gameState).capacity; i++ ) {
			if ( ((PhomRound) this.gameState).slots[i] != null && ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).state != 2 ) {
				((BettingSeatState) ((PhomRound) this.gameState).slots[i]).initContent();
			}
		}

		showSeatResults ();

		((PhomRound) this.gameState).startRound();
	}

	/**
	 * tryRaise runs before totalBet is read. A negative total shows the alert_be_slast text, a
	 * positive one shows alert_slash with a leading plus, and a zero total shows nothing. With an
	 * English locale, "%,d" turns 12000 into 12,000.
	 */
	private void showSeatResults () {
		((PhomRound) this.gameState).tryRaise();

		for ( int i = 0; i < ((PhomRound) this.gameState).capacity; i++ ) {
			if ( ((PhomRound) this.gameState).slots[i] != null && ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).state != 2 ) {
				if ( ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet < 0 ) {
					TweenedSprite slot = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
					String str = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_be_slast );
					str += "\n" + String.format("%,d", ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet) + " $";
					slot.enqueueMessage( str );
					slot.showNextMessage();
				} else if ( ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet > 0 ) {
					TweenedSprite slot = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
					String str = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_slash );
					str += "\n+" + String.format("%,d", ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet) + " $";
					slot.enqueueMessage( str );
					slot.showNextMessage();
				}
			}
		}
	}

	/** Khi bắt đầu một vòng chơi mới.
	 *  Chỗ ngồi <option>slotID</option> đi đầu tiên.
	 *
	 * @return true ứng dụng cần vẽ lại màn hình.
	 */
	@Override
	public final boolean startCountdown( int slotID, CardList pot ) {
		// When the base class refuses, no state changes.
		if ( !super.startCountdown( slotID, pot ) ) {
			return false;
		}

		// The previous round is settled and restarted before the new first seat gets the turn.
		finishRound ();

		((PhomRound) this.gameState).setTurn  ( slotID );
		PhomRound round = (PhomRound) this.gameState;
		round.resetTimers ();

		// Tiêu tiền cược đầu ván.
		for ( int i = 0; i < round.capacity; i++ ) {
			if ( round.slots[i] != null && round.slots[i].state != 2 ) {
				// Ante: each seat taking part is debited twice the mode; for example, mode 50
				// takes 100 from each seat.
				int bet = round.mode * -2;
				((BettingSeatState) round.slots[i]).addChips (bet);
			}
		}

		// Runs after all debits, so each message shows the seat's total after its ante.
		for ( int i = 0; i < ((PhomRound) this.gameState).capacity; i++ ) {
			if ( ((PhomRound) this.gameState).slots[i] != null && ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).state != 2 ) {
				TweenedSprite slot = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
				String str = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_bet );
				str += "\n" + String.format("%,d", ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet) + " $";
				slot.enqueueMessage( str );
				slot.showNextMessage();
			}
		}

		// Đưa toàn bộ tiền cược sang người chơi hiện tại.
		((PhomRound) this.gameState).getCurrentSlot().collectPot( pot );
		((PhomRound) this.gameState).getCurrentSlot().showOpenCards( this );

		// Phase 2 is set right after this, and tryPlaceCards accepts plays only in that phase.
		showOverlay();
		((PhomRound) this.gameState).phase = 2;
		this.tableView.dealCards();

		return true;
	}

	/** -11: a leaver's pass in this trick (his lost-turn marker) goes with his seat, as activeCount does;
	 * so does, in play, the rank of a leaver who has played out (playedCount). */
	@Override
	public final boolean removePlayer( int index ) {
		// Both adjustments run before super.removePlayer, while the slot can still be read.
		if ( ((BettingSeatState) this.gameState.slots[index]).isVisible() ) ((PhomRound) this.gameState).turnCount--;
		if ( this.gameState.phase == 2 && this.gameState.slots[index].state != 2 ) ((PhomRound) this.gameState).dropIfEmpty( index );
		return super.removePlayer( index );
	}

	/** Gửi một bộ bài rỗng. */
	public static void clearHandCache()
	{
		// Sends a TlmnHand that holds no cards.
		PacketFactory.sendCardSet(new TlmnHand());
	}

	/** Kết thúc ván: tính tiền thối của chỗ ngồi <option>slotID</option>.
	 */
	public final void onCardsDealt( int slotID, TlmnHand set ) {
		// The countdown is cancelled before any settlement messages are queued.
		super.cancelCountdown();

		showSeatResults();
		// the last trick is paid: the next round's start (finishRound) must not pay it again
		((PhomRound) this.gameState).startRound();

		clearAnimations();	// Dừng hiệu ứng động hiện tại.

		PhomRound round = (PhomRound) this.gameState;

		// With slotID -1 there is no finishing seat: marking and settlement are skipped, and only
		// phase 100 and the redraw follow.
		if (slotID != -1) {
			round.markSlot (slotID);
			// Another seat's entries are replaced by the revealed set, while the local seat keeps
			// its own entries.
			if ( slotID != round.current ) {
				((BettingSeatState) round.slots[slotID]).entries = set;
			}
		}

		if ( slotID != -1 ) {
			showSeatMoney ( (BettingSeatState) ((PhomRound) this.gameState).slots[slotID] );

			// - Xử lý Bài 3 bích
			BettingSeatState player = (BettingSeatState) ((PhomRound) this.gameState).slots[slotID];
			round.resetTimers();
			TlmnHand hand = (TlmnHand) player.entries;
			// Applies only when the hand holds exactly one card, with row 3 and col KIND_THREE.
			boolean winGa = (hand.size() == 1 && hand.get(0).row == 3 && hand.get(0).col == Card.KIND_THREE);
			if ( winGa ) {
				int mode = round.mode;
				// The loss is capped by the player's chips. For example, mode 100, 4 active
				// players and 250 chips give max(-300, -250) = -250. Each opponent then gets
				// (int)(250*0.95) = 237 divided by 3, which is 79; with 2 active players the
				// single opponent gets all 237.
				int loseNumber = Math.max( -( ( round.activeCount - 1 ) * mode ),
						-( player.isLocalPlayer ? GameSession.instance().getUser().getChips() : player.chips ) );
				int amountEach = (int) ( -loseNumber * 0.95F );
				if ( round.activeCount > 2 ) {
					amountEach /= round.activeCount - 1;
				}
				player.addChips( loseNumber );
				for ( int i = 0; i < round.capacity; i ++ ) {
					if ( round.slots[i] != null && round.slots[i].state != 2 && round.slots[i] != player ) {
						((BettingSeatState) round.slots[i]).addChips( amountEach );
					}
				}
			} //end ga

			// This alert is shown whether or not the single-card case applied; it lists each
			// seat's current total.
			String message = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_thoi_3bich );
			showAlerts( message, "" );

			// - Xử lý thối
			player = (BettingSeatState) ((PhomRound) this.gameState).slots[slotID];
			round.resetTimers();
			hand = (TlmnHand) player.entries;
			int[] cardCounter = hand.rankCounts();
			// Weight w: each card with row 2 adds 1, or 2 if it is a heart or diamond. Each of
			// rank indexes 0 to 11 holding four cards adds 2. The first run of three consecutive
			// indexes with at least two cards each adds 2 once. For example, a red 2, a black 2
			// and four of one rank give w = 2+1+2 = 5.
			int w = 0;
			for ( Card card : hand )
			{
				if ( card.row == 2 )
				{
					w += 1;
					if ( card.col == Card.KIND_HEART || card.col == Card.KIND_DIAMOND ) w += 1;
				}
			}
			for ( int j = 0; j < 12; j += 1 )
			{
				if ( cardCounter[ j ] == 4 ) w += 2;
			}
			// j stops at 9 so that k reaches at most index 11.
			for ( int j = 0; j <= 9; j += 1 )
			{
				boolean St3 = true;
				for ( int k = j; k < j + 3; k += 1 )
				{
					if ( cardCounter[ k ] < 2 ) {
						St3 = false;
						break;
					}
				}
				if ( St3 )
				{
					w += 2;
					break;
				}
			}

			if (  w != 0 ) {
				// The scan stops at the first seat whose slotIndex is one below the player's. If
				// none matches, receiver stays the last present seat not in state 2 that was
				// scanned.
				BettingSeatState receiver = null;
				for ( int i = 0; i < round.capacity; i ++ ) {
					if ( round.slots[i] != null && round.slots[i].state != 2 ) {
						receiver = (BettingSeatState) round.slots[i];
						if ( receiver.slotIndex == player.slotIndex - 1 ) break;
					}
				}

				if ( receiver != null ) {
					// For example, w 5, mode 100 and 1000 chips: the player loses 500 and the
					// receiver gains (int)(500*0.95) = 475.
					int loseNumber = Math.max( -( w * round.mode ),
							-( player.isLocalPlayer ? GameSession.instance().getUser().getChips() : player.chips ) );
					int amount = (int) ( -loseNumber * 0.95F );
					player.addChips( loseNumber );
					receiver.addChips( amount );
				}
			}
			message = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_thoi );
			showAlerts( message, "" );
			///end thoi

			placeCardsOnSeat( slotID, set );

			// - Nhảy
			player = (BettingSeatState) ((PhomRound) this.gameState).slots[slotID];
			// The finishing seat pulses at its own slotIndex.
			player.startPulse( player.slotIndex );
		}

		((PhomRound) this.gameState).phase = 100;

		// Phase 100 makes a later loadTableData skip the round body.
		this.tableView.dealCards();
	}

	/**
	 * A play is valid only in phase 2; on the local seat's turn, every card must also be found in
	 * the local entries.
	 */
	public final boolean tryPlaceCards( TlmnHand cards ) {
		boolean valid;
		if ( this.gameState.phase != 2 ) {
			valid = false;
		} else {
			valid = true;
			// Đến lượt mình: mọi quân đánh ra phải có trên tay.
			if ( this.gameState.cursor == this.gameState.current ) {
				for ( Card card : cards ) {
					if ( ((PhomRound) this.gameState).getCurrentSlot().entries.findCard( card.row, card.col ) == null ) {
						valid = false;
						break;
					}
				}
			}
		}

		if ( !valid ) {
			// A rejected play sends an empty packet with message type 59 and returns false,
			// leaving the state untouched.
			Packet packet = new Packet();
			OutgoingMessage message = new OutgoingMessage();
			message.packet = packet;
			message.type = 59;
			message.timestamp = System.currentTimeMillis();

			GameSession.instance().send( message );
			return false;
		}
		
		// Selection and the own timer are cleared for every accepted play, passes included.
		clearSelection();		// bỏ chọn quân bài
		((PhomRound) this.gameState).getOwnSlot().stopTimer();	// the seat's turn ends with its play
		if (this.gameState.cursor == this.gameState.current) {
			this.enabled = true;
			this.soundManager.cancelTimeout();
			DraggableItem.touchEnabled = false;
			DraggableItem.isTouching = false;
		}
		// An empty hand is a pass: the seat shows its chip sprite and the turn count grows.
		if ( cards.size() == 0 ) {		// bỏ lượt
			((PhomRound) this.gameState).getOwnSlot().showChipSprite();
			((PhomRound) this.gameState).incrementTurnCount();

			// After a raise, the last-turn check runs before the turn advances; otherwise the turn
			// advances first and isBeforeLastTurn is checked after it.
			if ( ((PhomRound) this.gameState).justRaised ) {
				if ( ((PhomRound) this.gameState).isLastTurn() ) {
					finishRound ();
				}

				if ( !((PhomRound) this.gameState).advanceTurn() ) {
					this.tableView.dealCards();
				}
			} else {
				if ( !((PhomRound) this.gameState).advanceTurn() ) {
					this.tableView.dealCards();
				}

				if ( ((PhomRound) this.gameState).isBeforeLastTurn() ) {
					finishRound ();
				}
			}

			// Once the round reports open, the table tiles are cleared.
			if ( ((PhomRound) this.gameState).isOpen() ) {
				clearAnimations();
			}
		} else {
			// Six or eight cards in consecutive pairs, or a quad, play the laugh sound.
			boolean sound = ( cards.size() == 6 && cards.isConsecutivePairs() )
					|| ( cards.size() == 8 && cards.isConsecutivePairs() )
					|| cards.isQuad();
			if( sound ) {
				GameSounds.laughSound.play();
			}
			clearAnimations();
			// Cards go on the seat that played, which is the cursor seat and not always the local
			// one.
			placeCardsOnSeat( this.gameState.cursor, cards );

			// A false result closes the round, and the turn advance further down is then skipped.
			boolean cardOnDeck = ((PhomRound) this.gameState).submitMeld( cards );
			if ( !cardOnDeck ) {
				finishRound ();				// đóng vòng chơi
			}

			// Runs when the own slot is idle after the play: it marks the seat, settles and shows
			// its money, and starts its pulse.
			if ( ((PhomRound) this.gameState).getOwnSlot().isIdle() ) {
				((PhomRound) this.gameState).markKnocked();
				showSeatMoney ( ((PhomRound) this.gameState).getOwnSlot() );
				BettingSeatState player = ((PhomRound) this.gameState).getOwnSlot();
				player.startPulse( player.slotIndex );

				// - Xử lý Bài 3 bích
				if ( ((PhomRound) this.gameState).discardCount == 1 ) {
					((PhomRound) this.gameState).tryWinningSet();

					// An empty loser prefix means losers see only their amount, while winners see
					// the alert_3bich text above theirs.
					String message = "";
					String str = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_3bich );
					showAlerts( message, str );

					// Each showdown seat is dealt to, told it lost, pulsed, and then charged.
					for ( int i = 0; i < ((PhomRound) this.gameState).capacity; i ++ ) {
						if ( ((PhomRound) this.gameState).slots[i] != null
								&& ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).state != 2
								&& ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).isShowdown() ) {
							((PhomRound) this.gameState).dealTo( i );

							TweenedSprite slot = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
							String stringCold = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_cold_lose );
							slot.enqueueMessage( stringCold );
							slot.showNextMessage();

							((BettingSeatState) ((PhomRound) this.gameState).slots[i]).startPulse( 9 );

							// - Thanh toán
							BettingSeatState loser = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
							PhomRound round = (PhomRound) this.gameState;
							round.resetTimers();
							// The charge is capped at twice the mode or the loser's chips. For
							// example, mode 100 takes 200 and pays 190 to the first idle seat with
							// slotIndex 0; if no such seat exists, nobody is credited.
							int loseNumber = Math.max( -( round.mode * 2 ),
									-( loser.isLocalPlayer ? GameSession.instance().getUser().getChips() : loser.chips ) );
							int amount = (int) ( -loseNumber * 0.95F );
							loser.addChips( loseNumber );

							for ( int j = 0; j < round.capacity; j ++ ) {
								if ( round.slots[j] != null && round.slots[j].state != 2
										&& ((BettingSeatState) round.slots[j]).isIdle()
										&& ((BettingSeatState) round.slots[j]).slotIndex == 0 ) {
									((BettingSeatState) round.slots[j]).addChips( amount );
									break;
								}
							}

							message = ((Activity)AppContext.gameActivity).getResources().getString( R.string.alert_cold_lose );
							showAlerts( message, "" );
						}
					}
				}
			}

			// Sắp xếp lại tay người chơi
			int id = this.gameState.cursor;

			// When the local seat is idle after its own play, its hand is relaid and the first
			// seat marker moves 35 left of slot 0.
			if ( id == this.gameState.current && ((PhomRound) this.gameState).getCurrentSlot().isIdle() ) {
				SlotLayout slot = ((PhomRound) this.gameState).getCurrentSlot();
				slot.onSlotChanged( slot.slotCount );
				slot.drawables.relayout();
				seats[0].x = SlotLayout.getSlotX( 0 ) - 35f;
				seats[0].visible = true;
				seats[0].boundsDirty = true;
			}

			// Chuyển lượt nếu ván chưa kết thúc.
			if ( !((PhomRound) this.gameState).isFull() && cardOnDeck ) {
				// The turn advances only while the round is not full and the cards stayed on the
				// deck.
				if ( !((PhomRound) this.gameState).advanceTurn() ) {
					this.tableView.dealCards();
				}
			}
		}

		// The overlay is refreshed unless the round is full.
		if ( !((PhomRound) this.gameState).isFull() ) {
			showOverlay();
		}

		this.tableView.dealCards();

		// Touch input is always enabled again here, including after it was disabled above on the
		// local seat's turn.
		DraggableItem.touchEnabled = true;

		return true;
	}

	// Deselects every tile of the own hand.
	private void clearSelection() {
		// Walks the current slot's tiles, which are the local hand.
		for ( DraggableItem tile : ((PhomRound) this.gameState).getCurrentSlot().drawables ) {
			tile.setSelected( false );
		}
	}

	/** Hiện thị tiền thối của người chơi.
	 */
	public final void showAlerts( String m1, String m2 ) {
		// A newline is added only to a non-empty prefix, so an empty prefix leaves just the
		// amount.
		if ( !m1.isEmpty() ) m1 += "\n";
		if ( !m2.isEmpty() ) m2 += "\n";
		for ( int i = 0; i < ((PhomRound) this.gameState).capacity; i++ ) {
			if ( ((PhomRound) this.gameState).slots[i] != null && ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).state != 2 ) {
				if ( ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet < 0 ) {
					TweenedSprite slot = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
					String str = m1;
					str += String.format("%,d", ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet) + " $";
					slot.enqueueMessage( str );
					slot.showNextMessage();
				} else if ( ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet > 0 ) {
					TweenedSprite slot = (BettingSeatState) ((PhomRound) this.gameState).slots[i];
					String str = m2;
					str += "+" + String.format("%,d", ((BettingSeatState) ((PhomRound) this.gameState).slots[i]).totalBet) + " $";
					slot.enqueueMessage( str );
					slot.showNextMessage();
				}
			}
		}
	}

	/**
	 * settleSlot runs first, so the total checked below is the settled one; a zero total shows
	 * nothing.
	 */
	private void showSeatMoney( BettingSeatState slot ) {
		((PhomRound) this.gameState).settleSlot( slot );

		if ( slot.totalBet == 0 ) return;

		// Hiển thị tiền người chơi thắng thua.
		String str = "";
		if ( slot.totalBet > 0 ) str += "+";

		str += String.format( "%,d", slot.totalBet ) + " $";

		slot.enqueueMessage( str );

		slot.showNextMessage();
	}

	// Dừng và xóa mọi quân bài đang nằm trên bàn.
	public final void clearAnimations() {
		// Không có gì.
		if ( this.cards.size() == 0 ) return;

		// - Đảm bảo tất cả các quân bài hãy dừng
		MessageUtil.runAndWait( this.cards.listener, new ContainerListener( this.cards ) );

		// - Thu gọn tất cả quân bài.
		while ( !this.cards.isEmpty() ) {
			// Removes from the front until the group is empty.
			this.cards.remove( 0 );
		}
	}

	// Đưa các quân vừa đánh của chỗ ngồi id lên bàn.
	public final void placeCardsOnSeat( int id, TlmnHand cs ){
		// For the local seat, existing hand tiles move to the table: each leaves the touch area
		// and the hand, and cards with no tile are skipped. The hand is then reset, and the cards
		// are removed from the entries.
		if( id == this.gameState.current ) {
			for ( Card playedCard : cs ) {
				DraggableItem e = ((PhomRound) this.gameState).getCurrentSlot().drawables.findTile( playedCard.row, playedCard.col );
				if ( e != null ) {
					unregisterTouchArea( e );
					((PhomRound) this.gameState).getCurrentSlot().drawables.remove( e );

					int size = this.cards.size();
					this.cards.initTile( e );
					this.cards.add( size, e );
				}
			}

			((PhomRound) this.gameState).getCurrentSlot().drawables.resetPosition();
			((PhomRound) this.gameState).getCurrentSlot().removeEntries( cs );
		} else {
			for ( Card playedCard : cs ) {
				// Other seats have no tiles to move, so new ones are made at the same -37 and -52
				// offsets that loadTableData uses.
				float posX = ((BettingSeatState) ((PhomRound) this.gameState).slots[id]).drawables.posX - 37;
				float posY = ((BettingSeatState) ((PhomRound) this.gameState).slots[id]).drawables.posY - 52;
				DraggableItem item = new DraggableItem (
						playedCard.row,
						playedCard.col,
						posX,
						posY
					);

				int size = this.cards.size();
				this.cards.initTile( item );
				this.cards.add( size, item );
			}
		}

		// The table group is relaid in both branches.
		this.cards.relayout();
	}
}
