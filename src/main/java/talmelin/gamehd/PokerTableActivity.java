package talmelin.gamehd;

import android.content.res.Resources;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton2;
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
import app.game.Message3;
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

/**
 * Six-seat poker table. Packet callbacks are passed on to PokerGame.
 */
public class PokerTableActivity extends GameTableActivity implements GameTableCallbacks {

	@Override
	public final void registerListeners() {
		(GameSession.getInstance()).addHandler(new PokerTablePacketHandler(this));
		super.registerListeners();
	}

	@Override
	public final BaseGameTable createTableController() {
		EventBus stateTracker = eventBus;
		SceneEntity tableEntity = new SceneEntity();
		stateTracker.entities.add(tableEntity);
		gameTable = new PokerGame(this);
		return gameTable;
	}

	@Override
	protected final boolean canShowActions() {
		if (gameTable.getCurrentPlayer() == null) {
			return false;
		}
		
		// Actions show only when a current player exists and the first player in the seat list is
		// ready.
		if (!((PlayerSeatList) ((PokerGame) gameTable).gameState).getFirstPlayer().ready) {
			return false;
		}
		return super.canShowActions();
	}

	@Override
	public final void dealCards() {
		super.dealCards();
		switch(gameTable.gameState.phase) {
		case 3:
			{
				TableStatus gameStatus = gameTable.gameState;
				// when it is not this seat's turn, fall through and hide the buttons
				if (gameStatus.cursor == gameStatus.current) {
				    Resources resources = getResources();
				    ActionButton2 button1 = this.gameTable.actionButtons.buttons[3];
				    button1.setLabel(resources.getString(R.string.common_forfeit));
				    button1.setAction(new ForfeitHandler(this));
				    ActionButton2 button2 = this.gameTable.actionButtons.buttons[2];
				    button2.setLabel(resources.getString(R.string.common_call));
				    button2.setAction(new PokerRaiseListener(this));
				    boolean canAfford = ((PokerGame)this.gameTable).canAfford();
				    // When the player can afford it, raise and raise-all are added next to forfeit
				    // and call as showButtons(2, 2). Otherwise only the two right-hand buttons
				    // show.
				    if (canAfford) {
				      ActionButton2 button31 = this.gameTable.actionButtons.buttons[1];
				      button31.setLabel(resources.getString(R.string.common_raise));
				      button31.setAction(new PokerCheckListener(this));
				      ActionButton2 button32 = this.gameTable.actionButtons.buttons[0];
				      button32.setLabel(resources.getString(R.string.common_raise_all));
				      button32.setAction(new PokerRaiseAllListener(this));
				      this.gameTable.actionButtons.showButtons(2, 2);
				    }
				    else {
				      this.gameTable.actionButtons.showButtons(0, 2);
				    }
				    this.gameTable.soundManager.playSound(PopupAnimator.LEFT_OFFSET, 455);
					return;
				}
			}
		case 4:
			gameTable.actionButtons.hideButtons();
			break;
		default:
			break;
		}
	}

	@Override
	protected final TableConfigTypes.TableSize getTableType() {
		return TableConfigTypes.TableSize.TABLE6;
	}

	@Override
	public final boolean hasEnoughMoney() {
		TableStatus gameState = gameTable.gameState;
		// Joining needs gold of at least twice the table mode. For example, mode 500 needs 1,000.
		if ((GameSession.getInstance()).getLocalPlayer().getGold() >= gameState.mode * 2) {
			return true;
		}
		return false;
	}

	@Override
	public final void onTableStart() {
		AppContext.loadScreenTextures(this, 0, true);
		initTable();
	}

	@Override
	public final void onSeatAction(CardHand packet, int uid) {
		((PokerGame)gameTable).onSeatAction(packet, uid);
	}

	@Override
	public final void onAction(CardList cards) {
		PokerGame tableController = (PokerGame) gameTable;
		
		// Outside phase 4 the received cards are ignored, and a type-59 message with an empty
		// packet is sent instead.
		int phase = tableController.gameState.phase == 4 ? 1 : 0;
		if (phase == 0) {
			Packet action = new Packet();
			Message3 request = new Message3();
			request.packet = action;
			request.type = 59;
			request.timestamp = System.currentTimeMillis();
			GameSession.getInstance().sendMessage(request);
			return;
		}
		
		PlayerSeatList gameState = (PlayerSeatList) tableController.gameState;
		for (Card card : cards) {
			// The cards go into the seat state before the seats are cleared and pending auto-play
			// runs.
			gameState.seatState.add(card);
		}
		tableController.clearSeats();
		
		tableController.autoPlayPending();
		
		BaseGameTable baseTable = tableController;
		BaseTableScreen.ChipReturnTask timerTask = new BaseTableScreen.ChipReturnTask(baseTable, baseTable.getTableData().pendingCallback);
		// Runs every 20 ms after a 20 ms delay on the shared timer.
		AppContext.timer.scheduleAtFixedRate(timerTask, 20L, 20L);
		for (Card card : cards) {
			DraggableItem cardSprite = new DraggableItem(card.row, card.col, MenuLayoutFactory.cardOffset, 187f);
			CardGroup group = tableController.cardGroup;
			// The size is read before addItem, so add(i, ...) places the sprite at the old end of
			// the group.
			int i = tableController.cardGroup.size();
			group.addItem(cardSprite);
			group.add(i, cardSprite);
		}
		tableController.cardGroup.arrange();

		// start at the dealer seat and move on to the first ready player
		PlayerSeatList seats = (PlayerSeatList) tableController.gameState;
		seats.cursor = seats.dealerSeat;
		// A missing or state-2 dealer seat is skipped once. The loop below relies on a ready seat
		// being reachable from there.
		if (seats.getCursorPlayer() == null || seats.getCursorPlayer().state == 2) {
			seats.cursor = seats.nextSeat(seats.cursor);
		}
		while (!seats.getCursorPlayer().ready) {
			seats.cursor = seats.nextSeat(seats.cursor);
		}
		seats.firstSeat = seats.cursor;

		((PlayerSeatList)tableController.gameState).phase = 3;

		tableController.showOverlay();
		tableController.tableView.redraw();
		tableController.tryStartRound();
	}

	@Override
	public final void onRoundEnd() {
		((PokerGame)gameTable).check();
	}

	@Override
	public final void onTurnTimer(int uid) {
		((PokerGame)gameTable).call(uid);
	}

	@Override
	public final void onBet(int uid) {
		((PokerGame)gameTable).raise(uid);
	}

	@Override
	public final void onCardsDealt(int ids[], CardList cards) {
		((PokerGame)gameTable).onCardsDealt(ids, cards);
		
	}

	@Override
	public final void onSeatChanged(int uid) {
		((PokerGame)gameTable).onSeatChanged(uid);
	}
}
