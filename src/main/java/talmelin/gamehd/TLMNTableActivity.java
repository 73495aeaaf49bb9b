package talmelin.gamehd;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.AppContext;
import app.game.TlmnHand;
import app.game.GameSession;
import app.game.GameTable;
import app.game.InventoryListener;
import app.game.PhomRound;
import app.game.BaseGameTable;
import app.game.SceneEntity;
import app.game.TableConfigTypes;
import app.game.TlmnMessageHandler;
import app.game.TlmnPlayCardsAction;
import app.game.TlmnResetAction;
import app.game.TlmnRestoreSelectionAction;

/**
 * Table screen for Tien len mien Nam, wired as PhomTableActivity: TlmnMessageHandler's calls reach
 * the GameTable (26 deal, 29 a played hand, 77 a seat's hand onto the table, 36 the end), and in
 * phase 2 on the local turn the buttons play, skip or suggest.
 */
public class TLMNTableActivity extends GameTableActivity implements InventoryListener
{
    @Override
    public final void initTableSettings()
    {
        AppContext.importTextures(this, 1, false);
        int[] badges = { 0, 1, 2, 3, 9 };
        for (int i = 0; i < badges.length; i++)
        {
            AppContext.getCardRegion(badges[i]);
        }
        super.initTableSettings();
    }

    @Override
    public final BaseGameTable createTable()
    {
        this.eventBus.entities.add(new SceneEntity());
        this.table = new GameTable(this);
        return this.table;
    }

    /** The base's per-phase buttons, and in phase 2 on the local turn: play, suggest, skip. */
    @Override
    public final void dealCards()
    {
        super.dealCards();
        if (this.table.gameState.phase == 2 && this.table.gameState.cursor == this.table.gameState.current)
        {
            ActionButton[] slots = this.table.actionButtons.slots;
            slots[0].setLabel(getResources().getString(R.string.common_discard_card));
            slots[0].setAction(new TlmnPlayCardsAction(this));
            slots[1].setLabel(getResources().getString(R.string.common_suggest));
            slots[1].setAction(new TlmnRestoreSelectionAction(this));
            // skip on the right (layoutSlots shows the right slots from slots[3])
            slots[3].setLabel(getResources().getString(R.string.common_skip_turn));
            slots[3].setAction(new TlmnResetAction(this));
            // the round's first hand cannot be skipped
            this.table.actionButtons.layoutSlots(2, ((PhomRound)this.table.gameState).isOpen() ? 0 : 1);
            this.table.soundManager.startTimeout(50, 455);
        }
        else if (this.table.gameState.phase == 2)
        {
            this.table.actionButtons.resetSlots();
        }
    }

    @Override
    public final void onSceneReady()
    {
        GameSession.getInstance().addHandler(new TlmnMessageHandler(this));
        super.onSceneReady();
    }

    @Override
    protected final TableConfigTypes.TableSize getTableSize()
    {
        return TableConfigTypes.TableSize.TABLE4;
    }

    @Override
    public final boolean hasEnoughMoney()
    {
        return GameSession.getInstance().getLocalPlayer().getBalance() >= this.table.getMinBet();
    }

    @Override
    protected final String getExitMessage()
    {
        return String.format(getResources().getString(R.string.msg_confirm_exitgame_money), String.format("%,d", Integer.valueOf(this.table.getMinBet())));
    }

    @Override
    public final void setItemAt(int slotIndex, TlmnHand hand)
    {
        ((GameTable)this.table).startCountdown(slotIndex, hand);
    }

    @Override
    public final void addItem(TlmnHand hand)
    {
        ((GameTable)this.table).tryPlaceCards(hand);
    }

    @Override
    public final void removeItemAt(int slotIndex, TlmnHand hand)
    {
        ((GameTable)this.table).onCardsDealt(slotIndex, hand);
    }

    @Override
    public final void updateItemAt(int slotIndex, TlmnHand hand)
    {
        ((GameTable)this.table).placeCardsOnSeat(slotIndex, hand);
    }

    /** -2 [seat, int]: money paid to (or by, when negative) a seat, shown over it. */
    @Override
    public final void setScore(int seatIndex, int score)
    {
        if (this.table.gameState.slots[seatIndex] != null)
            this.table.gameState.slots[seatIndex].showMoneyChange(score);
    }

    /** 78 [seat, two signed bytes]: left empty. No table method takes a seat with two numbers of a
     * byte (too small for money, which the table reckons itself at the round's end and -2 shows);
     * the only unused seat methods, PhomRound.selectSlot and dropIfEmpty, take the seat alone, and
     * nothing tells what the two bytes are. */
    @Override
    public final void setScoreWithDelta(int seatIndex, int score, int amount)
    {
    }
}
