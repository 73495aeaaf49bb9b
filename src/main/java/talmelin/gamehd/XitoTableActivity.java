/*
 * Connects the server's Xi to messages to a six-seat XitoGameTable. onSceneReady registers a
 * TableMessageHandler with this activity as its callback, and createTable builds the table into
 * the inherited table field. Each TableEventCallback method casts that field to XitoGameTable and
 * forwards its argument, so createTable has to run before any message comes in. dealCards also
 * fills the four action-button slots when it is the local player's turn in phase 3.
 */
package talmelin.gamehd;

import android.content.res.Resources;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.AppContext;
import app.game.BaseGameTable;
import app.game.Card;
import app.game.CardList;
import app.game.GameSession;
import app.game.PokerHand;
import app.game.PopupAnimator;
import app.game.SceneEntity;
import app.game.TableConfigTypes;
import app.game.TableEventCallback;
import app.game.TableMessageHandler;
import app.game.TableRaiseAllAction;
import app.game.TableResetAction;
import app.game.TableSkipTurnAction;
import app.game.XitoForfeitListener;
import app.game.XitoGameTable;

/** Xi to table: TableMessageHandler's calls reach the XitoGameTable; on the own turn fold, call, raise, all in. */
public class XitoTableActivity extends GameTableActivity implements TableEventCallback {

	@Override
	public final void initTableSettings() {
		// Textures for game type 0 are imported before the base settings run; the test imports
		// types 0 to 3 the same way.
		AppContext.importTextures(this, 0, true);
		super.initTableSettings();
	}

	@Override
	public final void onSceneReady() {
		// The handler is added before super.onSceneReady, so it is already registered when the
		// base scene setup runs.
		GameSession.getInstance().addHandler(new TableMessageHandler(this));
		super.onSceneReady();
	}

	@Override
	public final BaseGameTable createTable() {
		eventBus.entities.add(new SceneEntity());
		// The callbacks below cast this field back to XitoGameTable, so any other table type would
		// make them throw ClassCastException.
		table = new XitoGameTable(this);
		return table;
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE6;
	}

	@Override
	public final boolean hasEnoughMoney() {
		// Gold is compared with the table's mode value as a minimum stake: gold 500 and mode 1000
		// give false, and gold equal to mode gives true.
		return GameSession.getInstance().getLocalPlayer().getGold() >= table.gameState.mode;
	}

	/** Phase 3 on the own turn: fold, call, and if affordable raise and all in; phase 4 hides them. */
	@Override
	public final void dealCards() {
		super.dealCards();
		// cursor equal to current marks the local player's turn. In phase 3 on another player's
		// turn, control falls to the else-if, which clears the buttons.
		if (table.gameState.phase == 3 && table.gameState.cursor == table.gameState.current) {
			Resources res = getResources();
			ActionButton[] slots = table.actionButtons.slots;
			slots[3].setLabel(res.getString(R.string.common_forfeit));
			slots[3].setAction(new XitoForfeitListener(this));
			slots[2].setLabel(res.getString(R.string.common_call));
			slots[2].setAction(new TableResetAction(this));
			// Raise and all in (slots 1 and 0) are offered only when canAfford holds. Otherwise
			// only fold and call in slots 3 and 2 are set, with the other layout.
			if (((XitoGameTable) table).canAfford()) {
				slots[1].setLabel(res.getString(R.string.common_raise));
				slots[1].setAction(new TableSkipTurnAction(this));
				slots[0].setLabel(res.getString(R.string.common_raise_all));
				slots[0].setAction(new TableRaiseAllAction(this));
				table.actionButtons.layoutSlots(2, 2);
			} else {
				table.actionButtons.layoutSlots(0, 2);
			}
			// The turn timeout starts only in this own-turn branch.
			table.soundManager.startTimeout(PopupAnimator.LEFT_OFFSET, 455);
		} else if (table.gameState.phase == 3 || table.gameState.phase == 4) {
			table.actionButtons.resetSlots();
		}
	}

	@Override
	public final void onStateChanged(int amount) {
		((XitoGameTable) table).setCallAmount(amount);
	}

	@Override
	public final void onTurnChanged(int seat) {
		((XitoGameTable) table).onTurn(seat);
	}

	@Override
	public final void onHandUpdated(int seat, Card card) {
		((XitoGameTable) table).addCard(seat, card);
	}

	/** 31: one more card face up for each seat still in, in seat order. */
	@Override
	public final void onPlayerUpdated(CardList cards) {
		// k walks the card list and advances only when a seat takes a card. With capacity 6, seat
		// 0 empty, seat 1 folded and two cards, seat 2 gets the first and seat 3 the second.
		int k = 0;
		XitoGameTable xito = (XitoGameTable) table;
		for (int i = 0; i < table.gameState.capacity && k < cards.size(); i++) {
			// Seats that are empty, in state 2 or folded get no card and don't use one up.
			if (table.gameState.slots[i] == null || table.gameState.slots[i].state == 2 || xito.folded[i]) continue;
			((XitoGameTable) table).addCard(i, cards.get(k++));
		}
	}

	@Override
	public final void onScoreChanged(int amount) {
		((XitoGameTable) table).onStake(amount);
	}

	@Override
	public final void onSeatUpdated(int seat, CardList cards) {
		((XitoGameTable) table).showHand(seat, cards);
	}

	@Override
	public final void onMessage(PokerHand hand) {
		((XitoGameTable) table).dealOwn(hand);
	}

	@Override
	public final void onReset() {
		((XitoGameTable) table).endRound();
	}
}
