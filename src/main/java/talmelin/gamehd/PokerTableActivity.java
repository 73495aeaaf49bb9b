/*
 * Runs a six-seat poker table by passing server callbacks to a PokerGame. The packet handler
 * registered when the scene is ready is what triggers those callbacks. dealCards builds the
 * betting buttons only in phase 3, and only when the cursor seat is the local seat. onAction has
 * two paths. Outside phase 4 it just sends a type-59 message. In phase 4 it adds the cards to the
 * table state and the card group, and picks the first seat able to bet. It then sets phase 3 and
 * refreshes the buttons. The other callbacks forward straight to PokerGame methods.
 */
package talmelin.gamehd;

import android.content.res.Resources;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.BaseGameTable;
import app.game.BaseTableScreen;
import app.game.CardGroup;
import app.game.CardHand;
import app.game.CardList;
import app.game.DraggableItem;
import app.game.ForfeitHandler;
import app.game.GameSession;
import app.game.GameTableCallbacks;
import app.game.Card;
import app.game.MenuLayoutFactory;
import app.game.OutgoingMessage;
import app.game.Packet;
import app.game.PlayerSeatList;
import app.game.PokerCheckListener;
import app.game.PokerGame;
import app.game.PokerRaiseAllListener;
import app.game.PokerRaiseListener;
import app.game.PokerTablePacketHandler;
import app.game.PopupAnimator;
import app.game.SceneEntity;
import app.game.EventBus;
import app.game.AppContext;
import app.game.TableConfigTypes;
import app.game.TableStatus;

public class PokerTableActivity extends GameTableActivity implements GameTableCallbacks {

	@Override
	public final void onSceneReady() {
		(GameSession.getInstance()).addHandler(new PokerTablePacketHandler(this));
		super.onSceneReady();
	}

	@Override
	public final BaseGameTable createTable() {
		EventBus stateTracker = eventBus;
		SceneEntity tableEntity = new SceneEntity();
		stateTracker.entities.add(tableEntity);
		table = new PokerGame(this);
		return table;
	}

	@Override
	public final void dealCards() {
		super.dealCards();
		// In phase 3 on another seat's turn, control falls through into case 4 and the buttons are
		// reset.
		switch(table.gameState.phase) {
		case 3:
			{
				TableStatus gameStatus = table.gameState;
				// when it is not this seat's turn, fall through and hide the buttons
				if (gameStatus.cursor == gameStatus.current) {
				    Resources resources = getResources();
				    // Slot 3 always gets forfeit and slot 2 gets the call label. The two raise
				    // slots are added only when canAfford is true.
				    ActionButton button1 = this.table.actionButtons.slots[3];
				    button1.setLabel(resources.getString(R.string.common_forfeit));
				    button1.setAction(new ForfeitHandler(this));
				    ActionButton button2 = this.table.actionButtons.slots[2];
				    button2.setLabel(resources.getString(R.string.common_call));
				    button2.setAction(new PokerRaiseListener(this));
				    boolean canAfford = ((PokerGame)this.table).canAfford();
				    if (canAfford) {
				      ActionButton button31 = this.table.actionButtons.slots[1];
				      button31.setLabel(resources.getString(R.string.common_raise));
				      button31.setAction(new PokerCheckListener(this));
				      ActionButton button32 = this.table.actionButtons.slots[0];
				      button32.setLabel(resources.getString(R.string.common_raise_all));
				      button32.setAction(new PokerRaiseAllListener(this));
				      // With canAfford true, layoutSlots(2, 2) is used; otherwise layoutSlots(0,
				      // 2) and slots 0 and 1 keep whatever they held.
				      this.table.actionButtons.layoutSlots(2, 2);
				    }
				    else {
				      this.table.actionButtons.layoutSlots(0, 2);
				    }
				    this.table.soundManager.startTimeout(PopupAnimator.LEFT_OFFSET, 455);
					return;
				}
			}
		case 4:
			table.actionButtons.resetSlots();
			break;
		default:
			break;
		}
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE6;
	}

	@Override
	public final boolean hasEnoughMoney() {
		TableStatus gameState = table.gameState;
		// Example: mode 1000 needs at least 2000 gold.
		if ((GameSession.getInstance()).getLocalPlayer().getGold() >= gameState.mode * 2) {
			return true;
		}
		return false;
	}

	@Override
	public final void initTableSettings() {
		// Textures are imported before the base settings run.
		AppContext.importTextures(this, 0, true);
		super.initTableSettings();
	}

	@Override
	public final void onSeatAction(CardHand packet, int uid) {
		((PokerGame)table).dealOwn(packet);
	}

	@Override
	public final void onAction(CardList cards) {
		PokerGame tableController = (PokerGame) table;
		
		// Any phase other than 4 takes the early path: an empty packet is sent as type 59 with the
		// current time, and the cards are ignored.
		int phase = tableController.gameState.phase == 4 ? 1 : 0;
		if (phase == 0) {
			Packet action = new Packet();
			OutgoingMessage request = new OutgoingMessage();
			request.packet = action;
			request.type = 59;
			request.timestamp = System.currentTimeMillis();
			GameSession.getInstance().sendMessage(request);
			return;
		}
		
		PlayerSeatList gameState = (PlayerSeatList) tableController.gameState;
		// The cards are stored in seatState before the seats are cleared.
		for (Card card : cards) {
			gameState.seatState.add(card);
		}
		tableController.clearSeats();
		
		tableController.autoPlayPending();
		
		BaseGameTable baseTable = tableController;
		BaseTableScreen.ChipReturnTask timerTask = tableController.new ChipReturnTask(tableController.pot);
		// A ChipReturnTask for the pot runs on the shared timer every 20 ms, starting after 20 ms.
		AppContext.timer.scheduleAtFixedRate(timerTask, 20L, 20L);
		for (Card card : cards) {
			// Each card sprite is placed at its row and column and appended after the group's
			// current last index. relayout runs once after all are added.
			DraggableItem cardSprite = new DraggableItem(card.row, card.col, MenuLayoutFactory.cardOffset, 187f);
			CardGroup group = tableController.cardGroup;
			int i = tableController.cardGroup.size();
			group.initTile(cardSprite);
			group.add(i, cardSprite);
		}
		tableController.cardGroup.relayout();

		// start at the dealer seat and move on to the first ready player
		PlayerSeatList seats = (PlayerSeatList) tableController.gameState;
		seats.cursor = seats.dealerSeat;
		// A missing or state-2 dealer seat is skipped once. The loop below then moves on to the
		// next ready seat, stopping after one full round of the table.
		if (seats.getCursorPlayer() == null || seats.getCursorPlayer().state == 2) {
			seats.cursor = seats.nextIndex(seats.cursor);
		}
		int startSeat = seats.cursor;
		// The loop stops at the first seat with canBet, or after one full lap. Example: dealer
		// seat 2 is empty, so the cursor moves to 3; seat 3 cannot bet and seat 4 can, so
		// firstSeat becomes 4.
		while (!seats.getCursorPlayer().canBet) {
			seats.cursor = seats.nextIndex(seats.cursor);
			if (seats.cursor == startSeat) {
				break;
			}
		}
		seats.firstSeat = seats.cursor;

		((PlayerSeatList)tableController.gameState).phase = 3;

		// The phase is set to 3 before the refresh, so dealCards can show the buttons if the first
		// seat is the local one.
		tableController.showOverlay();
		tableController.tableView.dealCards();
		tableController.tryStartRound();
	}

	@Override
	public final void onRoundEnd() {
		((PokerGame)table).endRound();
	}

	@Override
	public final void onTurnTimer(int uid) {
		((PokerGame)table).onTurn(uid);
	}

	@Override
	public final void onBet(int uid) {
		((PokerGame)table).onStake(uid);
	}

	@Override
	public final void onCardsDealt(int ids[], CardList cards) {
		((PokerGame)table).showdown(ids, cards);
		
	}

	@Override
	public final void onSeatChanged(int uid) {
		((PokerGame)table).setCallAmount(uid);
	}
}
