/*
 * Shows a four-seat Maubinh table and turns its server events into changes on the shared table
 * state. When the scene is ready it registers a MaubinhPacketHandler, which then calls back into
 * this activity's MaubinhView methods. Those callbacks change the TableController and its
 * PlayerSlots state: dealt hands, a player leaving, penalties and round end. After a change they
 * often call tableView.dealCards() to rebuild the action buttons. Both the penalty path and the
 * round-end path set phase 100 before that refresh, and phase 100 shows no buttons from this
 * class.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.res.Resources;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.BaseGameTable;
import app.game.MaubinhHand;
import app.game.GameSession;
import app.game.MaubinhFinishAction;
import app.game.MaubinhPacketHandler;
import app.game.MaubinhView;
import app.game.Packet;
import app.game.MaubinhSeat;
import app.game.SceneEntity;
import app.game.PlayerSlots;
import app.game.EventBus;
import app.game.AppContext;
import app.game.TableConfigTypes;
import app.game.TableController;
import app.game.TweenedSprite;

public class MaubinhTableActivity extends GameTableActivity implements MaubinhView {

	@Override
	public final void dealCards() {
		 // The base refresh runs first, so the phase-specific buttons below are laid on top of it.
		 super.dealCards();
		 int currentPhase = table.gameState.phase;
		 // A missing cursor slot counts as state 2, so the arrange button is never offered for an
		 // empty cursor.
		 int status = table.gameState.cursorSlot() == null ? 2 : table.gameState.cursorSlot().state;
		 
		 boolean done = ((PlayerSlots) ((TableController) table).gameState).getCurrentSlot().isTurn;
		 
		 switch(currentPhase) {
		 case 2:
			 // Example: phase 2, cursor slot state 0, current slot isTurn false. Slot 0 gets the
			 // arrange-done label and a MaubinhFinishAction, and layoutSlots(1, 0) runs. The early
			 // return skips the reset in the else branch.
			 if (status != 2 && !done) {
					ActionButton act_arranged = table.actionButtons.slots[0];
					act_arranged.setLabel(getResources().getString(R.string.common_arrangedone));
					act_arranged.setAction(new MaubinhFinishAction(this));
					table.actionButtons.layoutSlots(1, 0);
					return;
			} else {
				table.actionButtons.resetSlots();
			}
			 break;
		 default:
			 break;
		 }
	}
	
	@Override
	public final void onSceneReady() {
		// The handler is added to the session before the base scene setup runs.
		MaubinhPacketHandler pktHandler = new MaubinhPacketHandler(this);
		(GameSession.getInstance()).addHandler(pktHandler);
		super.onSceneReady();
	}

	@Override
	public final BaseGameTable createTable() {
		EventBus stateTracker = eventBus;
		// A new SceneEntity is appended to the event bus entity list before the table is built.
		// The table field is both stored and returned.
		SceneEntity tableEntity = new SceneEntity();
		stateTracker.entities.add(tableEntity);
		table = new TableController(this);
		return table;
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE4;
	}

	@Override
	public final boolean hasEnoughMoney() {
		// Example: mode 500 needs at least 10,000 gold, and exactly 10,000 passes.
		return (GameSession.getInstance()).getLocalPlayer().getGold() >= table.gameState.mode * 20;
	}

	
	@Override
	protected final String getExitMessage() {
		Resources res = getResources();
		// "%,d" groups digits with the default locale's separator, for example 25000 becomes
		// "25,000".
		String moneyStr = String.format("%,d", table.getMinBet());
		return String.format(res.getString(R.string.msg_confirm_exitgame_money), moneyStr);
	}

	@Override
	public final void initTableSettings() {
		super.initTableSettings();
		AppContext.importTextures(this, 1, true);
		int[] normals = new int[1];
		normals[0] = 8;

		// The loop runs exactly once, for i = 0, so card region 8 is requested a single time.
		for (int i = 0; i <= 0; i++) {
			AppContext.getCardRegion(normals[0]);
		}
	}

	@Override
	public final void onTableMessage(MaubinhHand packet) {
		((TableController)table).onCardsDealt(packet);
	}
	
	@Override
	public final void onPlayerLeave(int uid) {
		// The leaving seat's timer is stopped whether or not it holds the turn.
		TableController tableController = (TableController) table;
		((PlayerSlots) tableController.gameState).getSlot(uid).stopTimer();
		// The turn is finished and the seats are cleared only when the seat done arranging is the
		// current seat. Any other seat only has its turn timer stopped.
		if (uid == ((PlayerSlots) tableController.gameState).current) {
			((PlayerSlots) tableController.gameState).getCurrentSlot().finishTurn();
			// The seats are cleared before dealCards, so the buttons are rebuilt from the state
			// after the turn has finished.
			tableController.clearSeats();
			tableController.tableView.dealCards();
		}
	}

	@Override
	public final void sendPacket(Packet packet) {
		((TableController) table).startRound(packet);
	}

	@Override
	public final void onPlayerPunished(int uid, int penalty) {
		TableController tableController = (TableController) table;
		((PlayerSlots) tableController.gameState).spreadLoss(uid, penalty);
		
		// The messages below read totalBet only after spreadLoss has run for this penalty.
		TweenedSprite slot = ((PlayerSlots) tableController.gameState).getSlot(uid);
		String punishStr = ((Activity) AppContext.gameActivity).getResources().getString(R.string.alert_punish);

		// The punished seat shows the alert text, a line break, then its grouped totalBet and "
		// $".
		String message = punishStr + "\n"
				+ String.format("%,d", ((PlayerSlots) tableController.gameState).getSlot(uid).totalBet)
				+ " $";
		slot.enqueueMessage(message);
		slot.showNextMessage();

		// Each occupied seat whose state is not 2 and whose index differs from uid gets a "+amount
		// $" message.
		for (int i = 0; i < ((PlayerSlots) tableController.gameState).capacity; i++) {
			boolean emptySeat = ((PlayerSlots) tableController.gameState).slots[i] == null;
			boolean active = emptySeat ? false : ((PlayerSlots) tableController.gameState).getSlot(i).state != 2;
			if (active && i != uid) {
				slot = ((PlayerSlots) tableController.gameState).getSlot(i);
				slot.enqueueMessage("+"
						+ String.format("%,d", ((PlayerSlots) tableController.gameState).getSlot(i).totalBet)
						+ " $");
				slot.showNextMessage();
			}
		}
		
		// The same filter is counted a second time. Example: seats 0-3, uid 0, seat 3 empty, seat
		// 2 in state 2, which leaves a count of 1 (seat 1), so the round closes.
		int activeSeats = 0;
		for (int i = 0; i < ((PlayerSlots) tableController.gameState).capacity; i++) {
			boolean emptySeat = ((PlayerSlots) tableController.gameState).slots[i] == null;
			boolean active = emptySeat ? false : ((PlayerSlots) tableController.gameState).getSlot(i).state != 2;
			if (active && i != uid) {
				activeSeats++;
			}
		}
		
		if (activeSeats == 1) {
			tableController.effectsManager.stopEffect();
			tableController.clearSeats();
			((PlayerSlots) tableController.gameState).phase = 100;
			tableController.tableView.dealCards();
		}
	}

	@Override
	public final void onRoundEnd(Packet packet) {
		TableController gameTable = (TableController)this.table;
		// The outcome byte must be read before readPlayerCards, because both read from the same
		// packet reader in sequence.
		byte outcome = packet.reader.readByte();
		gameTable.readPlayerCards(packet);

		((PlayerSlots) gameTable.gameState).distributeWinnings(outcome);
		// After the winnings are distributed, each active seat either settles with the outcome if
		// it is ready, or has its bet cleared.
		for (int i = 0; i < ((PlayerSlots) gameTable.gameState).capacity; i++) {
			boolean emptySeat = ((PlayerSlots) gameTable.gameState).slots[i] == null;
			boolean active = emptySeat ? false : ((PlayerSlots) gameTable.gameState).getSlot(i).state != 2;
			if (active) {
				if (((PlayerSlots) gameTable.gameState).getSlot(i).ready) {
					((PlayerSlots) gameTable.gameState).getSlot(i).settle(outcome);
				} else {
					((PlayerSlots) gameTable.gameState).getSlot(i).clearBet();
				}	
			}
		}
		// The local seat's board is hidden, stops notifying the scene and loses its highlight
		// before the seats are cleared.
		MaubinhSeat playerSlot = ((PlayerSlots) gameTable.gameState).getCurrentSlot();
		playerSlot.board.setNotifyScene(false);
		playerSlot.board.setVisible(false);
		playerSlot.board.setHighlight(false);
		gameTable.effectsManager.stopEffect();
		gameTable.clearSeats();
		((PlayerSlots) gameTable.gameState).phase = 100;
		gameTable.tableView.dealCards();
	}
}
