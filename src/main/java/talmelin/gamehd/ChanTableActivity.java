package talmelin.gamehd;

import app.game.AppContext;
import app.game.BaseGameTable;
import app.game.ChanDialog;
import app.game.ChanSettingDialog;
import app.game.ChanSettings;
import app.game.GameSession;
import app.game.HandTypeList;
import app.game.HandValue;
import app.game.OptionsChangedListener;
import app.game.TableConfigTypes;
import app.game.TableEventHandler;
import app.game.TablePacketHandler;
import app.game.TogglePanel;

/**
 * Table screen for Chan: TablePacketHandler's calls go to the Chan table (panel); its actions send
 * the game's messages (82, 28, 41).
 */
public class ChanTableActivity extends GameTableActivity implements TableEventHandler {
    public TogglePanel panel;
    /** The open "xướng cước" dialog, or null. */
    public ChanDialog countdown;

    @Override
    public final void initTableSettings() {
        AppContext.importTextures(this, 2, false);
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
    public final void collectAll() { panel.collectAll(); }
    public final void setAllowedActions(boolean canBet, boolean canPass, int... chips) { panel.setAllowedActions(canBet, canPass, chips); }
    public final void dealToSeat(int seatIndex, HandValue card1, HandTypeList cards) { panel.dealToSeat(seatIndex, card1, cards); }
    public final void dealFiveCards(int column, HandTypeList c1, HandTypeList c2, HandTypeList c3, HandValue merged) { panel.dealFiveCards(column, c1, c2, c3, merged); }
    public final void showWinningNumbers(int col1, int chip1, int col2, int chip2, int col3, int chip3, int... index) { panel.showWinningNumbers(col1, chip1, col2, chip2, col3, chip3, index); }
    public final void discardCard(HandValue card) { panel.discardCard(card); }
    public final void clearTable() { panel.clearTable(); }
    public final void moveChip(int fromColumn, int toColumn) { panel.moveChip(fromColumn, toColumn); }
    public final void removeChips(byte delaySeconds, byte column, byte seatIndex) { panel.removeChips(delaySeconds, column, seatIndex); }
    public final void updatePosition(int xIndex, int column) { panel.updatePosition(xIndex, column); }
    public final void placeChips(byte column, byte seatIndex, byte delaySeconds) { panel.placeChips(column, seatIndex, delaySeconds); }
}
