package talmelin.gamehd;

import android.content.res.Resources;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.AppContext;
import app.game.BaseGameTable;
import app.game.BlackjackHand;
import app.game.Card;
import app.game.ConfirmLeaveAction;
import app.game.DraggableItem;
import app.game.GameSession;
import app.game.GameState;
import app.game.LeaveXiDzachAction;
import app.game.MenuLayoutFactory;
import app.game.ReadyAllPlayersAction;
import app.game.SceneEntity;
import app.game.SeatView;
import app.game.XiDzachCallback;
import app.game.TableConfigTypes;
import app.game.XiDzachHeartbeatListener;
import app.game.XiDzachPacketHandler;
import app.game.XiDzachTable;

/**
 * Xi dzach table: six seats on an XiDzachTable, XiDzachPacketHandler's calls reaching it. The
 * dealer is the seat in state 0; on its own turn a player draws (30) or stands (37), the dealer
 * draws, checks a player by tapping its seat (34) or turns all up (37).
 */
public class XiDzachTableActivity extends GameTableActivity implements XiDzachCallback {

	@Override
	public final void initTableSettings() {
		AppContext.importTextures(this, 0, true);
		super.initTableSettings();
	}

	@Override
	public final void onSceneReady() {
		GameSession.getInstance().setHandler(new XiDzachPacketHandler(this));
		super.onSceneReady();
	}

	@Override
	public final BaseGameTable createTable() {
		eventBus.entities.add(new SceneEntity());
		table = new XiDzachTable(this);
		return table;
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE6;
	}

	@Override
	public final boolean hasEnoughMoney() {
		return GameSession.getInstance().getLocalPlayer().getGold() >= table.gameState.mode;
	}

	/** Phase 2 on the own turn: draw (not past five cards or over 21), and stand (a player) or turn
	 * all up (the dealer). */
	@Override
	public final void dealCards() {
		super.dealCards();
		if (table.gameState.phase != 2)
			return;
		if (table.gameState.cursor != table.gameState.current) {
			table.actionButtons.resetSlots();
			return;
		}
		Resources res = getResources();
		ActionButton[] slots = table.actionButtons.slots;
		slots[0].setLabel(res.getString(R.string.common_pick_card));
		slots[0].setAction(new LeaveXiDzachAction(this));
		if (table.getCurrentPlayer().state == 0) {
			slots[1].setLabel(res.getString(R.string.common_faceupall));
			slots[1].setAction(new XiDzachHeartbeatListener(this));
			new ReadyAllPlayersAction(this).perform();
		} else {
			slots[1].setLabel(res.getString(R.string.common_skip_turn));
			slots[1].setAction(new ConfirmLeaveAction(this));
		}
		table.actionButtons.layoutSlots(2, 0);
		BlackjackHand own = (BlackjackHand) table.getCurrentPlayer().entries;
		if (own.size() >= 5 || own.getTotal() > 21) {
			slots[0].y = -200.0F;
			slots[0].positionDirty = true;
		}
	}

	/** The dealer: the first seat in state 0, as XiDzachTable.startRound finds it. */
	private SeatView dealer() {
		GameState state = (GameState) table.gameState;
		for (int i = 0; i < state.capacity; i++)
			if (state.slots[i] != null && state.slots[i].state == 0)
				return state.getSeatAt(i);
		return null;
	}

	/** Adds placeholder cards, as startRound deals them, until the seat's row holds count. */
	private static void growRow(SeatView seat, int count) {
		while (seat.drawables.size() < count) {
			DraggableItem item = new DraggableItem((byte) 1, (byte) 1, MenuLayoutFactory.cardOffset, 187.0F);
			seat.drawables.initTile(item);
			seat.drawables.add(item);
		}
	}

	/** 26: the own two cards are dealt, and the row shows their value. */
	@Override
	public final void onCardPlayed(BlackjackHand hand) {
		if (((XiDzachTable) table).startRound(hand))
			((GameState) table.gameState).getMySeat().updateLabel();
	}

	/** The drawn card joins the own hand in its order; the row shows the hand and its value, and
	 * the buttons follow (no draw past five cards or over 21). */
	@Override
	public final void onPlayerChanged(Card card) {
		SeatView seat = ((GameState) table.gameState).getMySeat();
		BlackjackHand hand = (BlackjackHand) seat.entries;
		hand.addCard(card);
		growRow(seat, hand.size());
		for (int i = 0; i < hand.size(); i++)
			seat.drawables.get(i).setCoords(hand.get(i).row, hand.get(i).col);
		seat.drawables.relayout();
		seat.updateLabel();
		dealCards();
	}

	@Override
	public final void onCardDealt(int seat, BlackjackHand hidden) {
		SeatView view = ((GameState) table.gameState).getSeatAt(seat);
		growRow(view, hidden.size());
		view.drawables.relayout();
	}

	/** The dealer's check: both hands are shown and the better value (getBestValue) wins the
	 * table money from the other, who pays it. */
	@Override
	public final void onCardsDealt(int seat, BlackjackHand dealerHand, BlackjackHand hand) {
		SeatView dealer = dealer();
		SeatView player = ((GameState) table.gameState).getSeatAt(seat);
		growRow(dealer, dealerHand.size());
		growRow(player, hand.size());
		dealer.bindData(dealerHand);
		player.bindData(hand);
		int won = Integer.compare(hand.getBestValue(), dealerHand.getBestValue()) * table.gameState.mode;
		player.addChips(won);
		dealer.addChips(-won);
		// The labels show this check's amounts (addChips keeps a running total there).
		player.totalBet = won;
		dealer.totalBet = -won;
		XiDzachTable.applyPayout(dealer, player);
	}

	@Override
	public final void onRowChanged(int slot) {
		if (table.gameState.cursorSlot() != null) table.gameState.cursorSlot().stopTimer();
		table.gameState.cursor = slot;
		table.showOverlay();
		dealCards();
	}

	@Override
	public final void onRoundEnd() {
		((XiDzachTable) table).finishRound();
	}
}
