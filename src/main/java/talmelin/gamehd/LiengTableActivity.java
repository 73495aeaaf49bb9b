/*
 * Drives a six-seat Liêng table on top of GameTableActivity. It creates a LiengTable, registers a
 * LiengTablePacketHandler with the shared GameSession once the scene is ready, and forwards each
 * RoomCallbacks event to the matching LiengTable method. dealCards sets up the action buttons by
 * game phase, offering forfeit and call when gameState.cursor equals current, and adding both
 * raise buttons only when LiengTable.canAfford() returns true. hasEnoughMoney compares the
 * profile's credits with the table mode.
 */
package talmelin.gamehd;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.BaseGameTable;
import app.game.CardList;
import app.game.TableStatus;
import app.game.EventBus;
import app.game.GameSession;
import app.game.LiengBackListener;
import app.game.LiengForfeitAction;
import app.game.LiengRaiseAllListener;
import app.game.LiengRaiseListener;
import app.game.LiengTablePacketHandler;
import app.game.PlayerSlotList;
import app.game.RoomCallbacks;
import app.game.SceneEntity;
import app.game.LiengTable;
import app.game.SortedEntryList;
import app.game.PopupAnimator;
import app.game.AppContext;
import app.game.TableConfigTypes;

/** Liêng Table Activity */
public class LiengTableActivity extends GameTableActivity implements RoomCallbacks {

    @Override
    public final void initTableSettings() {
        // Screen textures are loaded before the table settings are made.
        AppContext.importTextures(this, 0, true);
        super.initTableSettings();
    }

    @Override
    public final void onSceneReady() {
        // The packet handler is added before the base setup continues, so table packets have a
        // receiver from then on.
        GameSession.getInstance().addHandler(new LiengTablePacketHandler(this));
        super.onSceneReady();
    }

    @Override
    public final BaseGameTable createTable() {
        EventBus bus = eventBus;
        // A new SceneEntity goes into the event bus's entity list; the table is kept in the table
        // field as well as returned, since the overrides below cast that field.
        SceneEntity entity = new SceneEntity();
        bus.entities.add(entity);
        table = new LiengTable(this);
        return table;
    }

    @Override
    public final void dealCards() {
        super.dealCards();

        // Only phases 3 and 4 touch the buttons here; any other phase leaves them unchanged.
        switch (table.gameState.phase) {
            case 3:
                // show buttons
                TableStatus state = this.table.gameState;
                // hide if not current player
                if (state.cursor != state.current) {
                    this.table.actionButtons.resetSlots();
                    break;
                }
                // In phase 3, slots 3 and 2 always hold forfeit and call; slots 1 and 0 get the
                // raise actions only when the table can afford them.
                ActionButton btnForfeit = this.table.actionButtons.slots[3];
                btnForfeit.setLabel(getResources().getString(R.string.common_forfeit));
                btnForfeit.setAction(new LiengForfeitAction(this));
                ActionButton btnBack = this.table.actionButtons.slots[2];
                btnBack.setLabel(getResources().getString(R.string.common_call));
                btnBack.setAction(new LiengBackListener(this));

                if (((LiengTable) table).canAfford()) {
                    ActionButton btnRaiseToStep = this.table.actionButtons.slots[1];
                    btnRaiseToStep.setLabel(getResources().getString(R.string.common_raise));
                    btnRaiseToStep.setAction(new LiengRaiseListener(this));

                    ActionButton btnRaiseAll = this.table.actionButtons.slots[0];
                    btnRaiseAll.setLabel(getResources().getString(R.string.common_raise_all));
                    btnRaiseAll.setAction(new LiengRaiseAllListener(this));

                    // layoutSlots gets (2, 2) when all four actions are set and (0, 2) when only
                    // forfeit and call are.
                    this.table.actionButtons.layoutSlots(2, 2);
                } else {
                    this.table.actionButtons.layoutSlots(0, 2);
                }
                // A turn timeout is started with fixed arguments each time the buttons are shown.
                this.table.soundManager.startTimeout(PopupAnimator.LEFT_OFFSET, 455);
                break;
            case 4:
                // Phase 4 resets the slots just as for a player who is not on turn.
                this.table.actionButtons.resetSlots();
                break;
        }
    }

    /**
     * Each callback below casts table to LiengTable, relying on table being the LiengTable built
     * in createTable.
     */
    @Override
    public final void onPlayerAction(SortedEntryList players, int requestCode) {
        ((LiengTable) table).dealOwn(players);
    }

    @Override
    public final void resetTable() {
        ((LiengTable) table).endRound();
    }

    @Override
    public final void onSeatUpdated(int seatId) {
        ((LiengTable) table).setCallAmount(seatId);
    }

    @Override
    public final void onPotUpdated(int actualPot) {
        ((LiengTable) table).onStake(actualPot);
    }

    @Override
    public final void onCardsUpdated(int[] index, CardList cards) {
        ((LiengTable) table).showdown(index, cards);
    }

    @Override
    public final void onTimerTick(int index) {
        ((LiengTable) table).onTurn(index);
    }

    @Override
    protected final TableConfigTypes.TableSize getTableSize() {
        // Six seats for this table.
        return TableConfigTypes.TableSize.TABLE6;
    }

    @Override
    public final boolean hasEnoughMoney() {
        // Credits must be at least the mode: with mode 500, 499 credits gives false and 500 gives
        // true.
        return GameSession.getInstance().getProfile().getCredits() >= table.gameState.mode * 1;
    }
}
