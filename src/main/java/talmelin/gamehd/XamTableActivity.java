package talmelin.gamehd;

import chanphom.bkool.danhbai2015.R;

import app.game.AppContext;
import app.game.BaoXamAction;
import app.game.CancelXamAction;
import app.game.Card;
import app.game.CardGroup;
import app.game.DraggableItem;
import app.game.ExitTableAction;
import app.game.GameSession;
import app.game.GameTableScreen;
import app.game.XamHand;
import app.game.Packet;
import app.game.PhomHand;
import app.game.PlayCardsAction;
import app.game.RefreshSelectionAction;
import app.game.BaseGameTable;
import app.game.SceneEntity;
import app.game.TableConfigTypes;
import app.game.TableView;
import app.game.XamPacketHandler;

/**
 * Table screen for Xam, wired as PhomTableActivity: XamPacketHandler's calls reach the
 * GameTableScreen (26 deal, -39 a seat's bao xam answer, 29 a played hand, 36 the end); phase 2
 * offers bao xam or not, phase 4 on the local turn play, suggest and skip.
 */
public class XamTableActivity extends GameTableActivity implements TableView
{
    @Override
    public final void initTableSettings()
    {
        AppContext.importTextures(this, 1, false);
        int[] badges = { 10, 12, 13 };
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
        this.table = new GameTableScreen(this);
        return this.table;
    }

    private void showButton(int i, int text, app.game.TableAction action)
    {
        this.table.actionButtons.slots[i].setLabel(getResources().getString(text));
        this.table.actionButtons.slots[i].setAction(action);
    }

    @Override
    public final void dealCards()
    {
        super.dealCards();
        PhomHand state = (PhomHand)this.table.gameState;
        if (state.phase == 2)
        {
            showButton(0, R.string.common_bao_xam, new BaoXamAction(this));
            showButton(1, R.string.common_khong_bao_xam, new CancelXamAction(this));
            this.table.actionButtons.layoutSlots(2, 0);
        }
        else if (state.phase == 4 && state.cursor == state.current)
        {
            showButton(0, R.string.common_discard_card, new PlayCardsAction(this));
            showButton(1, R.string.common_suggest, new RefreshSelectionAction(this));
            // skip on the right (layoutSlots shows the right slots from slots[3])
            showButton(3, R.string.common_skip_turn, new ExitTableAction(this));
            // the first hand of a turn cannot be skipped
            this.table.actionButtons.layoutSlots(2, state.isFirstTurn() ? 0 : 1);
            this.table.soundManager.startTimeout(50, 455);
        }
        else if (state.phase == 3 || state.phase == 4)
        {
            this.table.actionButtons.resetSlots();
        }
    }

    @Override
    public final void onSceneReady()
    {
        GameSession.getInstance().addHandler(new XamPacketHandler(this));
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
    public final void setPlayer(byte uid, XamHand hand)
    {
        ((GameTableScreen)this.table).startCountdown(uid, hand);
    }

    /** The turn's seat played hand (or skipped, when empty); the turn then passes on, unless the
     * round ended. */
    @Override
    public final void addPlayer(XamHand hand)
    {
        GameTableScreen screen = (GameTableScreen)this.table;
        PhomHand state = (PhomHand)screen.gameState;
        if (state.phase != 4) return;
        state.activePlayer().stopTimer(); // the seat's turn ends with its play
        if (hand.isEmpty())
        {
            // the seat's lost-turn mark keeps advanceSeat off it till the turn ends
            state.activePlayer().show();
            state.incrementSkip();
            // all the others skipped: the last seat that played (past the marked ones) leads a new
            // turn, which finishRound starts (marks off, a four of a kind paid, clearTurn)
            if (state.isLastTurn())
            {
                screen.advanceSeat();
                screen.finishRound();
                screen.showOverlay();
                dealCards();
                return;
            }
        }
        else
        {
            // the hand goes to the table's centre, as the TLMN table's placeCardsOnSeat: the own
            // tiles leave the hand, another seat's come from its place
            screen.clearAnimations();
            CardGroup from = state.activePlayer().drawables;
            for (Card card : hand)
            {
                DraggableItem tile = state.cursor == state.current ? from.findTile(card.row, card.col) : null;
                if (tile == null) tile = new DraggableItem(card.row, card.col, from.posX - 37, from.posY - 52);
                screen.unregisterTouchArea(tile);
                from.remove(tile);
                tile.setSelected(false);
                screen.effects.initTile(tile);
                screen.effects.add(tile);
            }
            from.relayout();
            screen.effects.relayout();
            // the hand played out, or the caller beaten: the round ends and its 36 settles the
            // seat at the cursor, so the turn stays here
            if (state.submitCombo(hand))
            {
                dealCards();
                return;
            }
        }
        screen.advanceSeat();
        screen.showOverlay();
        dealCards();
    }

    @Override
    public final void sendPacket(Packet packet)
    {
        ((GameTableScreen)this.table).onRoundUpdate(packet);
    }

    @Override
    public final void setReady(byte seat, boolean ready)
    {
        ((GameTableScreen)this.table).performAction(seat, ready);
    }

    @Override
    public final void setScore(byte seat, int score)
    {
        if (this.table.gameState.slots[seat] != null)
            this.table.gameState.slots[seat].showMoneyChange(score);
    }
}
