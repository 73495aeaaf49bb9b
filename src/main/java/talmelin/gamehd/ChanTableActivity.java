package talmelin.gamehd;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.AppContext;
import app.game.BaseGameTable;
import app.game.ChanDialog;
import app.game.ChanSettingDialog;
import app.game.ChanSettings;
import app.game.ChanTableDismissTask;
import app.game.ChanTableLeaveListener;
import app.game.ChanTableSendCardAction;
import app.game.ChanTableShowDialogTask;
import app.game.ChanTableStandUpAction;
import app.game.GameSession;
import app.game.GameSounds;
import app.game.HandTypeList;
import app.game.HandValue;
import app.game.OptionsChangedListener;
import app.game.PlayCardListener;
import app.game.ReportSender;
import app.game.TableAction;
import app.game.TableConfigTypes;
import app.game.TableEventHandler;
import app.game.TablePacketHandler;
import app.game.TogglePanel;

/**
 * Table screen for Chan: TablePacketHandler's calls go to the Chan table (panel); its actions send
 * the game's messages (82, 28, 30, 41) from the table's buttons (dealCards).
 */
public class ChanTableActivity extends GameTableActivity implements TableEventHandler {
    public TogglePanel panel;
    /** The open "xướng cước" dialog, or null. */
    public ChanDialog countdown;

    @Override
    public final void initTableSettings() {
        AppContext.importTextures(this, 2, false);
        GameSounds.loadChanSounds(this);
        tableSettings = new ChanSettings(getTableSize());
    }

    /** The room's settings with the Chan options (cược gà, kinds of ù). */
    public final ChanSettings getOptions() {
        return (ChanSettings) tableSettings;
    }

    /** The owner's settings button opens the Chan settings, sent on OK by OptionsChangedListener. */
    @Override
    public final void showSettingDialog() {
        ChanSettingDialog dialog = new ChanSettingDialog(this, getOptions());
        dialog.callback = new OptionsChangedListener(this);
        settingDialog = dialog;
        dialog.show();
    }

    @Override
    public final BaseGameTable createTable() {
        this.panel = new TogglePanel(this);
        this.table = this.panel;
        return this.table;
    }

    private static void showButton(ActionButton button, String label, TableAction action) {
        button.setLabel(label);
        button.setAction(action);
    }

    /**
     * The base's buttons, and in phase 2 while the local player holds cards: on its turn (cursor
     * == current, as the other tables read it) play (82) and take (28) the
     * selected card on the left, Ù (41 [1]) and draw (30) on the right; stand up (41 [0]) centred
     * where the base puts its start button. ChanTableUpdateListener (117, empty) has no
     * button: no code tells what it is or when it goes.
     */
    @Override
    public final void dealCards() {
        super.dealCards();
        if (table.gameState.phase == 2 && panel.seated) {
            ActionButton[] slots = table.actionButtons.slots;
            showButton(slots[0], getString(R.string.common_discard_card), new PlayCardListener(this));
            showButton(slots[1], getString(R.string.common_take_card), new ChanTableSendCardAction(this));
            showButton(slots[2], getString(R.string.common_show_U), new ReportSender(this));
            showButton(slots[3], getString(R.string.common_pick_card), new ChanTableLeaveListener(this));
            if (table.gameState.cursor == table.gameState.current)
                table.actionButtons.layoutSlots(2, 2);
            else
                table.actionButtons.resetSlots();
            ActionButton standUp = table.actionButtons.extraSlot;
            showButton(standUp, getString(R.string.common_standup), new ChanTableStandUpAction(this));
            standUp.x = AppContext.cameraWidth / 2 - standUp.width / 2.0F;
            standUp.y = 150.0F;
            standUp.positionDirty = true;
            standUp.boundsDirty = true;
        } else if (table.gameState.phase == 2) {
            table.actionButtons.resetSlots();
        }
    }

    @Override
    public final void onSceneReady() {
        GameSession.getInstance().addHandler(new TablePacketHandler(this));
        super.onSceneReady();
    }

    @Override
    protected final TableConfigTypes.TableSize getTableSize() {
        return TableConfigTypes.TableSize.TABLE4;
    }

    @Override
    public final boolean hasEnoughMoney() {
        return GameSession.getInstance().getAccount().getBalance() >= this.table.getMinBet();
    }

    public final void dealTo(int seatIndex, HandValue card, int totalCards) { panel.dealTo(seatIndex, card, totalCards); }
    public final void takeCard(HandValue card) { panel.takeCard(card); }
    public final void updateSeats() { panel.updateSeats(); }
    public final void hideChip(int column, int delaySeconds) { panel.hideChip(column, delaySeconds); }
    public final void resetTable() { panel.resetTable(); }
    /** 41 after the local player's Ù (ReportSender): the Ù stands, so the hand is declared (ChanDialog, 122). */
    public final void collectAll() {
        panel.collectAll();
        if (panel.flag) runOnUiThread(new ChanTableShowDialogTask(this));
    }
    public final void setAllowedActions(boolean canBet, boolean canPass, int... chips) { panel.setAllowedActions(canBet, canPass, chips); }
    public final void dealToSeat(int seatIndex, HandValue card1, HandTypeList cards) { panel.dealToSeat(seatIndex, card1, cards); }
    public final void dealFiveCards(int column, HandTypeList c1, HandTypeList c2, HandTypeList c3, HandValue merged) { panel.dealFiveCards(column, c1, c2, c3, merged); }
    public final void showWinningNumbers(int col1, int chip1, int col2, int chip2, int col3, int chip3, int... index) { panel.showWinningNumbers(col1, chip1, col2, chip2, col3, chip3, index); }
    public final void discardCard(HandValue card) { panel.discardCard(card); }
    /** 119: the round is over; the declaring dialog, if open, goes. */
    public final void clearTable() {
        panel.clearTable();
        runOnUiThread(new ChanTableDismissTask(this));
    }
    public final void moveChip(int fromColumn, int toColumn) { panel.moveChip(fromColumn, toColumn); }
    public final void removeChips(byte delaySeconds, byte column, byte seatIndex) { panel.removeChips(delaySeconds, column, seatIndex); }
    public final void updatePosition(int xIndex, int column) { panel.updatePosition(xIndex, column); }
    public final void placeChips(byte column, byte seatIndex, byte delaySeconds) { panel.placeChips(column, seatIndex, delaySeconds); }
}
