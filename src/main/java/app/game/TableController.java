/*
 * Runs the local seat's side of a Maubinh round. loadTableData and onCardsDealt put the dealt
 * cards on the seat's board and show its three group buttons. accept, the board's ItemFilter,
 * recolours cards during a drag and swaps two cards on release, and sendPlayerList sends the
 * arranged order. startRound reads every seat's hand, then blocks on a latch while TurnTask
 * reveals each group seat by seat on the shared timer and settles it.
 */
package app.game;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;

import talmelin.gamehd.MaubinhTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Controls the local seat's card board and the staged reveal of every hand. All game state is read
 * through a PlayerSlots cast, so gameState must stay the PlayerSlots set in the constructor.
 */
public final class TableController extends PokerPlayerTable implements ItemFilter {
	/**
	 * Set to 800 ms; startRound schedules TurnTask with its own 800L literal rather than this
	 * field.
	 */
	public final int tickPeriod;
	/**
	 * Set by startRound to release its latch; TurnTask calls it with null after the third group.
	 * It is null until the first reveal.
	 */
	protected Handler.Callback callback;

	@Override
	public final MaubinhSeat getCurrentPlayer() {
		return ((PlayerSlots) gameState).getCurrentSlot();
	}

	@Override
	public final MaubinhSeat getPlayer(int i) {
		return ((PlayerSlots) gameState).getSlot(i);
	}

	public TableController(MaubinhTableActivity uiController) {
		super(uiController);
		tickPeriod = 800; // ms
		callback = null;
		gameState = new PlayerSlots();
	}

	@Override
	public final int getGameId() {
		return 15;
	}

	@Override
	public final int getMinBet() {
		PlayerSlots state = (PlayerSlots) gameState;
		// Twice the mode times the number of other active seats. For example, mode 1 with 4 active
		// seats gives 2*1*3 = 6.
		return 2 * state.mode * (state.activeCount - 1);
	}

	@Override
	public final void resetRound() {
		super.resetRound();
		MaubinhBoard board = ((PlayerSlots) gameState).getCurrentSlot().board;
		// Hides the local board's three group buttons and clears each seat 0 to 3 that exists;
		// seats above index 3 are not cleared here.
		for (byte g = 0; g < 3; g++) {
			board.buttons[g].setVisible(false);
		}
		for (int i = 0; i < 4; i++) {
			if (getPlayer(i) != null) {
				getPlayer(i).clear();
			}
		}
	}

	@Override
	public final boolean loadTableData(Packet packet) {
		if (!super.loadTableData(packet)) {
			return false;
		}
		PlayerSlots state = (PlayerSlots) gameState;
		// Phases 1 and 100 count as playing. Outside them, and unless the local seat's state is 2,
		// the rest of the packet is a turn-flag byte followed by the local hand's card indexes.
		boolean isPlaying = (state.phase == 1)
				|| (state.phase == 100);
		if (!isPlaying && state.getCurrentSlot().state != 2) {
			state.getCurrentSlot().isTurn = packet.reader.readByte() == 1;

			MaubinhHand player = new MaubinhHand();
			while (packet.reader.hasRemaining()) {
				player.add(Card.fromIndex(packet.reader.readByte()));
			}
			state.getCurrentSlot().setCards(player);

			// With the flag set, the board is rebuilt and the turn finished. Otherwise the group
			// buttons are shown again and the seat is bound to this controller so the cards can
			// still be rearranged.
			if (state.getCurrentSlot().isTurn) {
				state.getCurrentSlot().board.rebuild();
				state.getCurrentSlot().finishTurn();
			} else {
				state.getCurrentSlot().board.rebuild();
				MaubinhBoard cardBoard = state.getCurrentSlot().board;
				for (int i = 0; i < 3; i++) {
					cardBoard.buttons[i].setVisible(true);
				}
				state.getCurrentSlot().bindController(this);
			}
		}
		tableView.dealCards();
		return true;
	}

	public final boolean onCardsDealt(MaubinhHand cards) {
		// Returns false and leaves the board untouched when the base countdown does not start.
		if (!super.startCountdown(0, cards)) {
			return false;
		}
		((PlayerSlots) gameState).placeBet(cards);
		((PlayerSlots) gameState).getCurrentSlot().board.rebuild();
		MaubinhBoard board = ((PlayerSlots) gameState).getCurrentSlot().board;
		for (int i = 0; i < 3; i++) {
			board.buttons[i].setVisible(true);
		}
		((PlayerSlots) gameState).getCurrentSlot().bindController(this);
		gameState.cursorSlot().startTimer(87.0F);
		effectsManager.playEffect(87);
		tableView.dealCards();
		return true;
	}

	@Override
	public final void showOverlay() {
		gameState.cursorSlot().startTimer(87.0F);
	}

	public final void sendPlayerList() {
		MaubinhBoard board = ((PlayerSlots) gameState).getCurrentSlot().board;
		CardList cards = new CardList();
		// Each Card is rebuilt from an item's column and row in current board order, so the order
		// left by drag swaps is the order sent.
		for (int i = 0; i < board.size(); i++) {
			cards.add(new Card(((DraggableItem) board.get(i)).column, ((DraggableItem) board.get(i)).row));
		}
		PacketFactory.sendCardSet(cards);
	}

	public final void readPlayerCards(Packet packet) {
		// Each record is a seat index byte, a count byte, then that many card index bytes. Records
		// repeat until the packet is exhausted.
		while (packet.reader.hasRemaining()) {
			int i = packet.reader.readByte();
			byte playerCount = packet.reader.readByte();
			MaubinhHand handGr = new MaubinhHand();
			for (byte index = 0; index < playerCount; index++) {
				byte card = packet.reader.readByte();
				handGr.add(Card.fromIndex(card));
			}
			((PlayerSlots) gameState).getSlot(i).entries = handGr;
			((PlayerSlots) gameState).getSlot(i).ready = true;
			if (i == ((PlayerSlots) gameState).current) {
				// move the local player's board cards to the received layout
				MaubinhSeat playerSeat = ((PlayerSlots) gameState).getCurrentSlot();
				// Item k of the board takes the position of received card k, so the board must
				// hold at least as many items as the received hand.
				for (int k = 0; k < playerSeat.entries.size(); k++) {
					playerSeat.board.get(k).setCoords(
							((Card) playerSeat.entries.get(k)).row,
							((Card) playerSeat.entries.get(k)).col);
				}
			}
		}
	}

	public final void startRound(Packet packet) {
		// Stops the countdown and its effect before the hands are read, so neither runs on into
		// the reveal.
		super.cancelCountdown();
		effectsManager.stopEffect();
		this.readPlayerCards(packet);
		MaubinhBoard board = ((PlayerSlots) gameState).getCurrentSlot().board;
		for (byte g = 0; g < 3; g++) {
			board.buttons[g].setVisible(false);
		}
		// If the local seat had not finished its turn, its board is frozen and hidden, and the
		// turn is marked done before the reveal starts.
		if (!((PlayerSlots) gameState).getCurrentSlot().isTurn) {
			MaubinhSeat slot = ((PlayerSlots) gameState).getCurrentSlot();
			MaubinhBoard slotBoard = slot.board;
			slotBoard.setDraggable(false);
			slotBoard.setNotifyScene(false);
			slot.board.setVisible(false);
			((PlayerSlots) gameState).getCurrentSlot().isTurn = true;
			tableView.dealCards();
		}
		((PlayerSlots) gameState).balanceBets();
		// show the results group by group, then wait until the task signals completion
		CountDownLatch latch = new CountDownLatch(1);
		callback = new LatchHandlerCallback(this, latch);
		TurnTask task = new TurnTask();
		// The calling thread blocks here until TurnTask's last tick invokes callback. Each tick
		// shows one seat's group, and one extra tick per group settles it.
		AppContext.timer.scheduleAtFixedRate(task, 0L, 800L);
		try {
			// An interrupt only prints the stack trace; the seat is still cleared and the phase
			// set to 100.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		((PlayerSlots) gameState).getCurrentSlot().clear();
		((PlayerSlots) gameState).phase = 100;
		tableView.dealCards();
	}

	@Override
	public final boolean accept(DraggableItem item, TouchEvent event) {
		// Touches are rejected until the table is loaded or while there is no local seat; every
		// other event, handled or not, returns true.
		if (!tableLoaded) return false;
		if (((PlayerSlots) gameState).getCurrentSlot() == null) return false;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case 2: {
				MaubinhBoard b = ((PlayerSlots) gameState).getCurrentSlot().board;
				if (b.draggable) {
					// A z-index of 9999 marks the item as dragged and draws it on top. The show
					// task is posted once per drag, and on release a swap happens only for marked
					// items; rebuild gives every item its order back.
					if (item.zIndex != 9999) {
						item.setZIndex(9999);
						AppContext.gameScene.taskQueue.post(new ShowTableTask(b));
					}
					// Each action-2 event resets all cards to full colour, dims the dragged item
					// to 0.6 and darkens the card under the pointer to 0.4, so only the current
					// target is marked.
					for (int i = 0; i < b.size(); i++) {
						DraggableItem cell = (DraggableItem) b.get(i);
						cell.red = 1.0F;
						cell.green = 1.0F;
						cell.blue = 1.0F;
						cell.alpha = 1.0F;
					}
					item.red = 0.6F;
					item.green = 0.6F;
					item.blue = 0.6F;
					item.alpha = 0.6F;
					int index = b.findItemAt(item, x, y);
					if (index >= 0) {
						DraggableItem sti = (DraggableItem) b.get(index);
						sti.red = 0.4F;
						sti.green = 0.4F;
						sti.blue = 0.4F;
					}
				}
				break;
			}
			case 1: {
				MaubinhBoard b = ((PlayerSlots) gameState).getCurrentSlot().board;
				for (int i = 0; i < b.size(); i++) {
					DraggableItem cell = (DraggableItem) b.get(i);
					cell.red = 1.0F;
					cell.green = 1.0F;
					cell.blue = 1.0F;
					cell.alpha = 1.0F;
				}
				// Touch handling is switched off while the board is reordered and switched back on
				// once it is done.
				DraggableItem.touchEnabled = false;

				float scenex = x;
				float sceney = y;

				int index1 = b.indexAt((int) item.column,
						(int) item.row);
				// If the dragged item's column and row match no board cell, the board is only
				// rebuilt.
				if (index1 != -1) {
					if (item.zIndex == 9999) {
						int index2 = b.findItemAt(item, scenex,
								sceney);
						if (index2 >= 0) {
							b.notifyTiles();
							// swap the dragged item with the target, using a placeholder
							DraggableItem dummy = new DraggableItem((byte) 1, (byte) 1, 0.0F, 0.0F);
							DraggableItem dragSrc = b.remove(index1);
							b.add(index1, dummy);
							DraggableItem dragDst = b.remove(index2);
							b.add(index2, dragSrc);
							// The placeholder keeps index1 occupied, so removing index2 does not
							// shift positions. For example, with index1 1 and index2 3, item 1
							// moves to 3 and item 3 moves to 1.
							b.remove(index1);
							b.add(index1, dragDst);
							TileList list = b;
							// After the swap every item is registered again as a touch area.
							for (int i = 0; i < list.size(); i++) {
								list.listener.registerTouchArea((Scene.TableListener) list.get(i));
							}
						}
						b.rebuild();
					}
				} else {
					b.rebuild();
				}
				DraggableItem.touchEnabled = true;
				break;
			}
			default:
				break;
		}
		return true;
	}

	public final class TurnTask extends TimerTask {
		private int group = 0;
		private int seat = 0;

		@Override
		public final void run() {
			// Groups 0, 1 and 2 are revealed in turn; after group 2 the task cancels itself and
			// releases startRound.
			if (group > 2) {
				cancel();
				if (callback != null) {
					callback.handleMessage(null);
				}
				return;
			}
			// Empty seats and seats in state 2 are skipped. A tick reveals one remaining seat and
			// returns, so each group takes one tick per shown seat plus one settling tick. For
			// example, 4 shown seats give 3*(4+1)+1 = 16 ticks, about 12.8 s at 800 ms.
			while (seat < ((PlayerSlots) gameState).capacity) {
				if (((PlayerSlots) gameState).slots[seat] != null
						&& ((PlayerSlots) gameState).getSlot(seat).state != 2) {
					break;
				}
				seat++;
			}
			if (seat < ((PlayerSlots) gameState).capacity) {
				MaubinhSeat slot = ((PlayerSlots) gameState).getSlot(seat);
				Hand handGr = ((MaubinhHand) slot.entries).getGroup(group);
				Resources rs = ((Activity) AppContext.gameActivity).getResources();
				// The list is indexed by the group's hand type, so getType must return 0 to 8.
				String[] handName = new String[] {
						rs.getString(R.string.alert_mauthau),
						rs.getString(R.string.alert_doi),
						rs.getString(R.string.alert_thu),
						rs.getString(R.string.alert_samco),
						rs.getString(R.string.alert_sanh),
						rs.getString(R.string.alert_thung),
						rs.getString(R.string.alert_culu),
						rs.getString(R.string.alert_tuquy),
						rs.getString(R.string.alert_thungphasanh) };
				// A seat flagged hasStrongerGroup shows the fixed message instead of the hand
				// name.
				if (slot.hasStrongerGroup) {
					slot.enqueueMessage("Binh l\u1ee7ng");
					slot.showNextMessage();
				} else {
					slot.enqueueMessage(handName[handGr.getType()]);
					slot.showNextMessage();
				}
				// A visible board shows this group's cards at full colour and dims the rest to
				// 0.2. A hidden board instead lays the group's cards out in cardView.
				if (slot.board.visible) {
					for (Player item : slot.board) {
						if (handGr.findCard(item.column, item.row) != null) {
							item.red = 1.0F;
							item.green = 1.0F;
							item.blue = 1.0F;
							item.alpha = 1.0F;
							continue;
						}
						item.red = 0.2F;
						item.green = 0.2F;
						item.blue = 0.2F;
						item.alpha = 0.2F;
					}
				} else {
					slot.cardView.setFirstTile(((Card) handGr.get(0)).row,
							((Card) handGr.get(0)).col);
					for (int i = 1; i < handGr.size(); i++) {
						slot.cardView.addTile(((Card) handGr.get(i)).row, ((Card) handGr.get(i)).col);
					}
					slot.cardView.rebuild();
				}
				seat++;
				return;
			}

			((PlayerSlots) gameState).resolveDuels(group);
			for (int i = 0; i < ((PlayerSlots) gameState).capacity; i++) {
				if (((PlayerSlots) gameState).slots[i] != null
						&& ((PlayerSlots) gameState).getSlot(i).state != 2) {
					((PlayerSlots) gameState).getSlot(i).refresh();
				}
			}
			group++;
			seat = 0;
		}
	}
}
