/*
 * Drives a six-seat card table screen built on GameTableActivity. createTable builds a CardTable,
 * onSceneReady installs a BacayTableHandler into GameSession, and card and score callbacks are
 * forwarded to the CardTable and its seats. dealCards reads the table's phase number and the
 * current slot's state, then chooses which action buttons, labels and listeners are shown and how
 * they are laid out. Back navigation is refused while a round is in progress for a player in state
 * other than 2.
 */
package talmelin.gamehd;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.AppContext;
import app.game.BacayBetListener;
import app.game.BacayRefreshAction;
import app.game.BacayTableHandler;
import app.game.BaseGameTable;
import app.game.BetRoundManager;
import app.game.CardGameCallbacks;
import app.game.BacayHand;
import app.game.CardTable;
import app.game.GameMessages;
import app.game.GameSession;
import app.game.HandPositioner;
import app.game.HandSeat;
import app.game.PopupAnimator;
import app.game.RoomType;
import app.game.SceneEntity;
import app.game.SceneNode;
import app.game.TableConfigTypes;

public class BacayTableActivity extends GameTableActivity implements CardGameCallbacks {

	@Override
	public final void onCardPlayed(int i, BacayHand hand) {
		((CardTable) this.table).placeCards(i, hand);
	}

	@Override
	public final void initTableSettings() {
		// Textures are imported before the superclass initialization runs.
		AppContext.importTextures(this, 0, true);
		super.initTableSettings();
	}

	@Override
	public final void onSceneReady() {
		// The session handler is set before super.onSceneReady, so table messages can be routed to
		// this screen's handler.
		GameSession.getInstance().setHandler(new BacayTableHandler(this));
		super.onSceneReady();
	}
	
	@Override
	public final BaseGameTable createTable() {
		// An empty SceneEntity is registered on the event bus before the CardTable is created and
		// stored in table.
		SceneEntity obj = new SceneEntity();
		this.eventBus.entities.add(obj);
		this.table = new CardTable(this);
		return this.table;
	}
	
	@Override
	public void onBackPressed() {
		if (this.table != null) {
			CardTable controller = (CardTable) this.table;
			// Leaving is allowed only in phase 1 or 100, or when the current player's state is 2;
			// otherwise a wait message is shown and the back press is consumed.
			if (controller.gameState.phase != 1 && controller.gameState.phase != 100
					&& this.table.getCurrentPlayer().state != 2) {
				GameMessages.showMessage(this, getResources().getString(R.string.msg_wait_finish_game));
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE6;
	}

	@Override
	public final boolean hasEnoughMoney() {
		// The player needs at least five times the table's mode value. For example, mode 1000
		// requires 5000 money.
		return GameSession.getInstance().getPlayer().getMoney() >= this.table.gameState.mode * 5;
	}
	
	@Override
	public final void onCardReceived(BacayHand hand) {
		((CardTable) this.table).submitCards(hand);
	}
	
	@Override
	public final void dealCards() {
		BaseGameTable controller = this.table;
		int phase = controller.gameState.phase;
		BaseGameTable table = this.table;
		// With no current slot the state is treated as 2, which selects the same branches as that
		// player state below.
		int playerState = (table.gameState.currentSlot() == null) ? 2 : table.gameState.currentSlot().state;
		
		switch (phase) {
			case 1:
				// Phase 1, state 0: the start buttons depend on the room type, with separate
				// setups for SOLO and RANDOM rooms.
				if (playerState == 0) {
					if (roomType == RoomType.SOLO) setupSoloButtons();
					else if (roomType == RoomType.RANDOM) setupRandomButtons();
					else setupStartButtons();
				}
				else if (playerState == 1) {
					this.table.actionButtons.resetSlots();
				}
				else {
					// Other states in phase 1 show a ready button in the extra slot and a bet
					// button in slot 3.
					setupReadyButton(this.table.actionButtons.extraSlot);
					
					ActionButton button2 = this.table.actionButtons.slots[3];
					button2.setLabel(getResources().getString(R.string.common_bet));
					button2.setAction(new BacayBetListener(this));
					
					this.table.actionButtons.layoutSlots(0, 1);
					HandPositioner handPositioner = this.table.actionButtons;
					
					SceneNode obj2 = handPositioner.extraSlot;
					// Centres the extra slot horizontally at y 150. For example, camera width 800
					// and slot width 200 give x = 400 - 100 = 300.
					obj2.x = (AppContext.cameraWidth / 2) - (handPositioner.extraSlot.width / 2.0f);
					obj2.y = 150.0f;
					obj2.visible = true;
					obj2.touchable = true;
				}
				break;
			case 2:
				// Phase 2 offers a face-up-all button in slot 0 and starts a timeout, unless the
				// player's state is 2.
				if (playerState != 2) {
					ActionButton button2 = this.table.actionButtons.slots[0];
					button2.setLabel(getResources().getString(R.string.common_faceupall));
					button2.setAction(new BacayRefreshAction(this));
					
					this.table.actionButtons.layoutSlots(1, 0);
					this.table.soundManager.startTimeout(PopupAnimator.RIGHT_X, 370);
				}
				else this.table.actionButtons.resetSlots();
				break;
			case 3:
				this.table.actionButtons.resetSlots();
				break;
			// Phase 100 always shows a continue button in slot 0, and adds a bet button in slot 3
			// for states other than 0.
			case 100:
				if (playerState == 0) {
					setupContinueButton(this.table.actionButtons.slots[0]);
					this.table.actionButtons.layoutSlots(1, 0);
				} else {
					ActionButton button2 = this.table.actionButtons.slots[3];
					button2.setLabel(getResources().getString(R.string.common_bet));
					button2.setAction(new BacayBetListener(this));
					
					setupContinueButton(this.table.actionButtons.slots[0]);
					this.table.actionButtons.layoutSlots(1, 1);
				}
				break;
		}
	}
	
	@Override
	public final void onScoreChanged(int position, int score) {
		CardTable controller = ((CardTable) this.table);
		// The seat's rank and chip pile value are updated in every phase; only phase 1 also calls
		// syncSprite on the seat.
		if (controller.gameState.phase == 1) {
			HandSeat handView = ((BetRoundManager) controller.gameState).getSeat(position);
			handView.rank = score;
			handView.chipPile.setValue(score);
			handView.syncSprite();
		}
		else {
			((BetRoundManager) controller.gameState).getSeat(position).rank = score;
			((BetRoundManager) controller.gameState).getSeat(position).chipPile.setValue(score);
		}
	}
}
