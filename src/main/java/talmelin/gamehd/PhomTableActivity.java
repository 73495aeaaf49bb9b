/*
 * Runs a four-seat Phom card table. It loads card art, builds a PhomTable, and turns each server
 * event (a card played, drawn, taken, shown or sent onto a group, a round result, a penalty) into
 * changes to the shared CardGameState, the seat views and the money shown. Almost every handler
 * checks whether cursor, the seat whose turn it is, equals current. Only on that seat are the hand
 * model (entries) and its tile row (queue) updated together. A handler that rejects a move sends
 * command 59 with an empty body. One that accepts it sets the next phase and calls
 * tableView.dealCards.
 */
package talmelin.gamehd;

import android.app.Activity;

import chanphom.bkool.danhbai2015.R;

import app.game.ActionButton;
import app.game.AppContext;
import app.game.Card;
import app.game.BaseGameTable;
import app.game.CardGameState;
import app.game.CardStack;
import app.game.CombinationSearch;
import app.game.DraggableItem;
import app.game.PacketFactory;
import app.game.GameSession;
import app.game.GameSounds;
import app.game.MenuLayoutFactory;
import app.game.Packet;
import app.game.OutgoingMessage;
import app.game.PacketWriter;
import app.game.PhomPlayAction;
import app.game.PhomShowAction;
import app.game.PhomTable;
import app.game.PhomTableHandler;
import app.game.PhomTableShowCardsAction;
import app.game.Point2f;
import app.game.PopupAnimator;
import app.game.RefreshRunnable;
import app.game.Scene;
import app.game.SceneEntity;
import app.game.ScoreCalculator2;
import app.game.StartGameListener;
import app.game.TableConfigTypes;
import app.game.PhomPlayerView;
import app.game.PhomAutoSendAction;
import app.game.TableStartListener;
import app.game.TileList;
import app.game.GameMessages;

public class PhomTableActivity extends GameTableActivity implements PacketWriter
{
    /**
     * Indexes into actionButtons.slots. dealCards fills the first and calls layoutSlots(1, 0), or
     * fills both and calls layoutSlots(2, 0).
     */
    private static final int PICK_CARD_BUTTON_INDEX = 0;
    private static final int TAKE_CARD_BUTTON_INDEX = 1;

    /**
     * Base settings run first, then texture import, and only after that are the card regions
     * fetched.
     */
    @Override
    public final void initTableSettings()
    {
        super.initTableSettings();
        AppContext.importTextures(this, 1, false);
        // Regions 5 and 7 in this list are the ones onPlayerResult later passes to startPulse.
        int[] cardTypes = { 0, 1, 2, 3, 4, 5, 7 };
        for (int i = 0; i < cardTypes.length; i++)
        {
            AppContext.getCardRegion(cardTypes[i]);
        }
    }

    /**
     * Adds a new SceneEntity to the event bus before building the PhomTable. The table is kept in
     * this.table, which every handler here casts back to PhomTable.
     */
    @Override
    public final BaseGameTable createTable()
    {
        this.eventBus.entities.add(new SceneEntity());
        this.table = new PhomTable(this);
        return this.table;
    }

    /**
     * Rebuilds the action buttons for the current phase, but only on the seat whose turn it is
     * (cursor == current); every other seat gets resetSlots. Phases 2, 3 and 5 have cases. Any
     * other phase, such as the 100 set at a round's end, leaves the buttons as they are.
     */
    @Override
    public final void dealCards()
    {
        super.dealCards();
        switch (this.table.gameState.phase)
        {
        case 2:
            // Slot 0 always offers pick card here. Slot 1 offers take card only if the hand, with
            // the last played card (selectedCard) added, passes isWinningHand.
            if (this.table.gameState.cursor == this.table.gameState.current)
            {
                boolean canPick;
                this.table.actionButtons.slots[PICK_CARD_BUTTON_INDEX].setLabel(this.getResources().getString(R.string.common_pick_card));
                this.table.actionButtons.slots[PICK_CARD_BUTTON_INDEX].setAction(new TableStartListener(this));
                this.table.actionButtons.layoutSlots(1, 0);
                PhomPlayerView localController = ((CardGameState)((PhomTable)this.table).gameState).currentLayout();
                // A copy of selectedCard is tested, so setting score to 1 does not touch the
                // shared card. onDrawCard gives the real card the same mark when it is taken.
                Card newCard = new Card(((CardGameState)((PhomTable)this.table).gameState).selectedCard.row, ((CardGameState)((PhomTable)this.table).gameState).selectedCard.col);
                newCard.score = 1;
                localController.entries.addCard(newCard);
                canPick = ((CombinationSearch)localController.entries).isWinningHand();
                // The trial card must come out again right after the test, or the hand would hold
                // a card that was never taken.
                localController.entries.remove(newCard);
                if (canPick)
                {
                    this.table.actionButtons.slots[TAKE_CARD_BUTTON_INDEX].setLabel(this.getResources().getString(R.string.common_take_card));
                    this.table.actionButtons.slots[TAKE_CARD_BUTTON_INDEX].setAction(new StartGameListener(this));
                    this.table.actionButtons.layoutSlots(2, 0);
                }
                this.table.soundManager.startTimeout(50, 455);
                break;
            }
            else
            {
                this.table.actionButtons.resetSlots();
            }
            break;
        // Phase 3 on the turn seat: slot 0 always discards. Slot 1 is chosen in this order: show
        // U, then auto send, else none. Every path of this case ends in break, so control never
        // falls into case 5.
        case 3:
            if (this.table.gameState.cursor == this.table.gameState.current)
            {
                this.table.actionButtons.slots[PICK_CARD_BUTTON_INDEX].setLabel(this.getResources().getString(R.string.common_discard_card));
                this.table.actionButtons.slots[PICK_CARD_BUTTON_INDEX].setAction(new PhomPlayAction(this));
                this.table.actionButtons.layoutSlots(1, 0);
                PhomPlayerView phomController = ((CardGameState)((PhomTable)this.table).gameState).currentLayout();
                ((CombinationSearch)phomController.entries).findMinimumDeadwood();
                // The loop reads card.flags straight after findMinimumDeadwood, so the count
                // follows the grouping that call has just made.
                int count = 0;
                for (Card card : phomController.entries)
                {
                    if (card.flags == 0)
                    {
                        ++count;
                    }
                }
                // With at most one card left ungrouped (flags 0), the show-U button is offered.
                // An empty hand also passes this check.
                if (count <= 1)
                {
                    this.table.soundManager.startTimeout(50, 455);
                    this.table.actionButtons.slots[TAKE_CARD_BUTTON_INDEX].setLabel(this.getResources().getString(R.string.common_show_U));
                    this.table.actionButtons.slots[TAKE_CARD_BUTTON_INDEX].setAction(new PhomTableShowCardsAction(this));
                    this.table.actionButtons.layoutSlots(2, 0);
                    break;
                }
                else if (((CardGameState)((PhomTable)this.table).gameState).finished)
                {
                    this.table.soundManager.startTimeout(50, 455);
                    this.table.actionButtons.slots[TAKE_CARD_BUTTON_INDEX].setLabel(this.getResources().getString(R.string.common_auto_send));
                    this.table.actionButtons.slots[TAKE_CARD_BUTTON_INDEX].setAction(new PhomAutoSendAction(this));
                    this.table.actionButtons.layoutSlots(2, 0);
                    break;
                }
                else
                {
                    // With no second button, the table is disabled here; onPlayCard sets enabled
                    // back to true when the turn seat plays a card.
                    this.table.enabled = false;
                    this.table.soundManager.startTimeout(PopupAnimator.CENTER_X, 370);
                    break;
                }
            }
            else
            {
                this.table.actionButtons.resetSlots();
                break;
            }
        case 5:
            // Phase 5 on the turn seat offers a single button that shows the phom through
            // PhomShowAction.
            if (this.table.gameState.cursor == this.table.gameState.current)
            {
                this.table.actionButtons.slots[PICK_CARD_BUTTON_INDEX].setLabel(this.getResources().getString(R.string.common_show_phom));
                this.table.actionButtons.slots[PICK_CARD_BUTTON_INDEX].setAction(new PhomShowAction(this));
                this.table.actionButtons.layoutSlots(1, 0);
                this.table.soundManager.startTimeout(50, 455);
                break;
            }
            else
            {
                this.table.actionButtons.resetSlots();
            }
            break;
        }
        // A RefreshRunnable is queued to run once on the next update, whatever the phase, including
        // phases with no case here.
        AppContext.gameScene.taskQueue.add(new RefreshRunnable(this));
    }

    @Override
    public final void onSceneReady()
    {
        // The Phom handler is added before the base class registers its own handlers.
        GameSession.getInstance().addHandler(new PhomTableHandler(this));
        super.onSceneReady();
    }

    @Override
    protected final TableConfigTypes.TableSize getTableSize()
    {
        return TableConfigTypes.TableSize.TABLE4;
    }

    /**
     * Needs a balance of at least five times the table mode. For example, mode 1000 needs 5000,
     * and a balance of exactly 5000 passes.
     */
    @Override
    public final boolean hasEnoughMoney()
    {
        return GameSession.getInstance().getLocalPlayer().getBalance() >= this.table.gameState.mode * 5;
    }

    /**
     * The minimum bet is formatted with grouping separators in the default locale, so 12000
     * appears as 12,000 in an English locale.
     */
    @Override
    protected final String getExitMessage()
    {
        return String.format(getResources().getString(R.string.msg_confirm_exitgame_money), String.format("%,d", Integer.valueOf(this.table.getMinBet())));
    }

    /**
     * Takes a seat's point total as the sum of the row values of its cards, kept in selectedIndex.
     * Rows 3, 5 and 10 give 18, shown as 18 followed by the alert_point text. If that seat's
     * bottomPanel (its shown groups) is empty, the total becomes 9999 and the alert_Mom text is
     * shown instead, whatever the sum.
     */
    @Override
    public final void onPlayerCardsSet(int seat, CombinationSearch cardList)
    {
        PhomTable phomTable = (PhomTable)this.table;
        PhomPlayerView player = (PhomPlayerView)((CardGameState)phomTable.gameState).slots[seat];
        player.selectedIndex = 0;
        for (int i = 0; i < cardList.size(); ++i)
        {
            player.selectedIndex += ((Card)cardList.get(i)).row;
        }
        // This test looks at bottomPanel, not at cardList, so a seat with no shown groups gets
        // 9999 even when cardList holds cards.
        if (player.bottomPanel.size() == 0)
        {
            player.selectedIndex = 9999;
        }
        player = (PhomPlayerView)((CardGameState)phomTable.gameState).slots[seat];
        String message = player.selectedIndex + " " + ((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_point);
        if (player.selectedIndex == 9999)
        {
            message = ((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_Mom);
        }
        player.showMessage(message);
        player.enqueueMessage(message);
        player.showNextMessage();
        // Seats other than current get the listed cards added to their queue as tiles. The seat in
        // current is not given them here.
        if (seat != phomTable.gameState.current)
        {
            for (int i = 0; i < cardList.size(); ++i)
            {
                ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[seat]).queue.addTile(((Card)cardList.get(i)).row, ((Card)cardList.get(i)).col);
            }
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[seat]).queue.refresh();
        }
        // Once every seat has been through this, the countdown started by onPlayerCardsDiscard is
        // cancelled.
        if (((CardGameState)phomTable.gameState).allSelected())
        {
            phomTable.cancelCountdown();
        }
    }

    /**
     * Passes the seat and its cards to PhomTable.startCountdown; onPlayerCardsSet cancels it once
     * allSelected holds.
     */
    @Override
    public final void onPlayerCardsDiscard(int seat, CombinationSearch cardList)
    {
        ((PhomTable)this.table).startCountdown(seat, cardList);
    }

    /**
     * Ends a round. The winner's top pile is cleared and filled with the winning cards. With a
     * loser (not -1), money moves from loser to winner. With -1, settle(winner) runs and the
     * labels are refreshed. Either way the phase becomes 100 and tableView.dealCards runs.
     */
    @Override
    public final void onPlayerResult(int winner, int loser, CombinationSearch cards)
    {
        PhomTable phomTable = (PhomTable)this.table;
        phomTable.clearSeats();
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[winner]).clearTop();
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[winner]).applyItems(cards);
        if (loser != -1)
        {
            CardGameState gameState = ((CardGameState)phomTable.gameState);
            gameState.resetTimers();
            // Example: amount -4000 and a loser balance of 3000 give loss = max(-4000, -3000) =
            // -3000. The winner gets (int)(3000 * 0.95F) = 2850. The cast cuts fractions off: a
            // loss of 1001 pays 950.
            int amount = ScoreCalculator2.scoreThirdGroup(gameState.mode, gameState.activeCount);
            PhomPlayerView loserCtrl = (PhomPlayerView)gameState.slots[loser];
            // The local player's balance comes from the session; any other seat uses its chips
            // field.
            int balance = loserCtrl.isLocalPlayer ?
                GameSession.getInstance().getLocalPlayer().getBalance() :
                loserCtrl.chips;
            // The loser pays at most what they have; the winner receives 95% of it
            int loss = Math.max(amount, -balance);
            int winAmount = (int)(-loss * 0.95F);
            ((PhomPlayerView)gameState.slots[winner]).setPoints(winAmount);
            ((PhomPlayerView)gameState.slots[loser]).setPoints(loss);
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[winner]).enqueueMessage("+" + String.format("%,d", Integer.valueOf(((PhomPlayerView)((CardGameState)phomTable.gameState).slots[winner]).points)) + " $");
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[winner]).showNextMessage();
            String message = String.valueOf(String.format("%,d", Integer.valueOf(((PhomPlayerView)((CardGameState)phomTable.gameState).slots[loser]).points)));
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[loser]).enqueueMessage(message + " $");
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[loser]).showNextMessage();
        }
        else
        {
            ((CardGameState)phomTable.gameState).settle(winner);
            phomTable.refreshLabels();
        }
        // The result badges (AppContext.getCardRegion, loaded in initTableSettings) come after
        // scoring: the loser gets 7 (Den) and the winner 5 (U) whether or not money moved.
        if (loser != -1)
        {
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[loser]).startPulse(7);
        }
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[winner]).startPulse(5);
        ((CardGameState)phomTable.gameState).phase = 100;
        phomTable.tableView.dealCards();
    }

    /**
     * Applies a penalty. The seat in killer is charged amount once for each other active player.
     * Each other seat that is not null and not in state 2 receives amount * 0.95, cut to an int.
     * Example: amount 1000 with activeCount 4 charges -3000 and pays each other seat 950.
     */
    @Override
    public final void onPunish(int killer, int amount)
    {
        PhomTable phomTable = (PhomTable)this.table;
        phomTable.clearSeats();
        CardGameState gameState = ((CardGameState)phomTable.gameState);
        gameState.resetTimers();
        int killerAmount = -amount * (gameState.activeCount - 1);
        int victimAmount = (int)(amount * 0.95F);
        ((PhomPlayerView)gameState.slots[killer]).setPoints(killerAmount);
        for (int i = 0; i < gameState.capacity; ++i)
        {
            if (gameState.slots[i] == null) continue;
            if (((PhomPlayerView)gameState.slots[i]).state == 2) continue;
            if (i == killer) continue;
            ((PhomPlayerView)gameState.slots[i]).setPoints(victimAmount);
        }
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[killer]).enqueueMessage(((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_punish) + "\n" + String.format("%,d", Integer.valueOf(((PhomPlayerView)((CardGameState)phomTable.gameState).slots[killer]).points)) + " $");
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[killer]).showNextMessage();
        // The skip tests repeat those of the loop above, so only seats that were given points get
        // a message.
        for (int i = 0; i < ((CardGameState)phomTable.gameState).capacity; ++i)
        {
            if (((CardGameState)phomTable.gameState).slots[i] == null) continue;
            if (((PhomPlayerView)((CardGameState)phomTable.gameState).slots[i]).state == 2) continue;
            if (i == killer) continue;
            String message = "+" + String.format("%,d", Integer.valueOf(((PhomPlayerView)((CardGameState)phomTable.gameState).slots[i]).points)) + " $";
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[i]).enqueueMessage(message);
            ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[i]).showNextMessage();
        }
        ((CardGameState)phomTable.gameState).phase = 100;
        ((CardGameState)phomTable.gameState).currentLayout().unbindView();
        phomTable.tableView.dealCards();
    }

    /**
     * Moves a card (row, col) onto a group in seat dst's bottomPanel. The group is the one whose
     * tiles have group == dstSeat. The tile flies from the position where the card was. On the
     * turn seat it also leaves the queue and entries.
     */
    @Override
    public final void onPlayerCardsDrop(byte row, byte col, int dst, int dstSeat)
    {
        Point2f point;
        PhomTable phomTable = (PhomTable)this.table;
        // The default start is the turn player's queue origin. It is kept when the card is played
        // by another seat or when its tile cannot be found.
        point = new Point2f(((CardGameState)phomTable.gameState).getCurrentPlayer().queue.posX, ((CardGameState)phomTable.gameState).getCurrentPlayer().queue.posY);
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            PhomPlayerView localCtrl = (PhomPlayerView)((CardGameState)phomTable.gameState).currentLayout();
            DraggableItem tile = localCtrl.queue.findTile((int)row, (int)col);
            if (tile != null)
            {
                point = new Point2f(tile.x, tile.y);
                localCtrl.queue.removeTile(row, col);
                localCtrl.queue.refresh();
                localCtrl.queue.arrange();
                localCtrl.entries.remove(localCtrl.entries.findCard(row, col));
            }
            else
            {
                // Even when the tile is missing, the card is still added to the target group
                // below.
                GameMessages.showMessage(AppContext.gameActivity, "can't find sended card");
            }
        }
        PhomPlayerView bottomCtrl = (PhomPlayerView)((CardGameState)phomTable.gameState).slots[dst];
        PhomPlayerView phomCtrl = (PhomPlayerView)(bottomCtrl);
        PhomPlayerView.GridCell gridCell = phomCtrl.new GridCell();
        // Insert after the last card of the target group
        for (int i = 0; i < phomCtrl.bottomPanel.size(); ++i)
        {
            // The last match wins. If tiles 0 to 2 hold groups 5, 5 and 7 and dstSeat is 5, row
            // becomes 2, so the card goes straight after the second tile. column is copied from
            // the items entry of that last group tile.
            if (((DraggableItem)phomCtrl.bottomPanel.get(i)).group == dstSeat)
            {
                gridCell.row = i + 1;
                gridCell.column = phomCtrl.bottomPanel.items.get(i).intValue();
            }
        }
        DraggableItem playedCard = new DraggableItem(row, col, point.x, point.y);
        playedCard.group = dstSeat;
        CardStack group = bottomCtrl.bottomPanel;
        // items is a parallel list of lines. It gets an entry at the same index as the card, so
        // the two lists stay aligned.
        group.items.add(gridCell.row, Integer.valueOf(gridCell.column));
        group.initTile(playedCard);
        group.add(gridCell.row, playedCard);
        group.arrangeTiles();
        // setSelection(-1, 0) runs after the tile is placed.
        phomTable.setSelection(-1, 0);
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            // With one card or none left in the hand, an empty CombinationSearch is sent and the
            // method returns without calling dealCards.
            if (((CardGameState)phomTable.gameState).currentLayout().entries.size() <= 1)
            {
                PacketFactory.sendCards(new CombinationSearch());
                return;
            }
            // When sorted is set, autoMove runs and finished is cleared. Otherwise finished takes
            // the result of checkAllBets, which dealCards reads in phase 3.
            if (((CardGameState)phomTable.gameState).sorted)
            {
                phomTable.autoMove();
                ((CardGameState)phomTable.gameState).finished = false;
            }
            else
            {
                ((CardGameState)phomTable.gameState).finished = ((CardGameState)phomTable.gameState).checkAllBets();
            }
        }
        phomTable.tableView.dealCards();
    }

    /**
     * A card is played to the turn player's top pile. The move is accepted only in phase 3. On the
     * turn seat the card must also be in entries; cards from other seats are not looked up.
     */
    @Override
    public final void onPlayCard(byte row, byte col)
    {
        boolean isValid;
        PhomTable phomTable = (PhomTable)this.table;
        if (phomTable.gameState.phase != 3)
        {
            isValid = false;
        }
        else if (phomTable.gameState.cursor == phomTable.gameState.current && ((CardGameState)phomTable.gameState).currentLayout().entries.findCard(row, col) == null)
        {
            isValid = false;
        }
        else
        {
            isValid = true;
        }
        if (!isValid)
        {
            // Invalid action: send command 59 with an empty body
            Packet body = new Packet();
            OutgoingMessage packet = new OutgoingMessage();
            packet.body = body;
            packet.command = 59;
            packet.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(packet);
            return;
        }
        ((CardGameState)phomTable.gameState).selectedCard = new Card(row, col);
        if (((CardGameState)phomTable.gameState).cursor == ((CardGameState)phomTable.gameState).current)
        {
            PhomPlayerView player = ((CardGameState)phomTable.gameState).currentLayout();
            // lastVersion works as a running sum of rows: minus row here, plus row in
            // onDiscardCard. Later, 1000 overwrites it before relayout.
            player.lastVersion -= row;
            player.entries.remove(player.entries.findCard(row, col));
        }
        phomTable.clearSeats();
        Point2f point = new Point2f();
        // The tile flies from its place in the hand on the turn seat. For other seats it starts at
        // the queue origin shifted by -37 and -52.
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            int tileIndex = ((CardGameState)phomTable.gameState).getCurrentPlayer().queue.indexAt((int)row, (int)col);
            point.x = ((DraggableItem)((CardGameState)phomTable.gameState).getCurrentPlayer().queue.get(tileIndex)).x;
            point.y = ((DraggableItem)((CardGameState)phomTable.gameState).getCurrentPlayer().queue.get(tileIndex)).y;
        }
        else
        {
            point.x = ((CardGameState)phomTable.gameState).getCurrentPlayer().queue.posX - 37.0F;
            point.y = ((CardGameState)phomTable.gameState).getCurrentPlayer().queue.posY - 52.0F;
        }
        boolean inGroup = false;
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            phomTable.enabled = true;
            phomTable.soundManager.cancelTimeout();
            DraggableItem.touchEnabled = false;
            DraggableItem.isTouching = false;
            // inGroup must be read before removeTile, because the tile is gone after that call.
            inGroup = ((CardGameState)phomTable.gameState).currentLayout().queue.findTile((int)row, (int)col).group != 0;
            ((CardGameState)phomTable.gameState).currentLayout().queue.removeTile(row, col);
        }
        DraggableItem playedCard = new DraggableItem(row, col, point.x, point.y);
        // The card is appended at the end of the pile, at index size.
        int index = ((CardGameState)phomTable.gameState).getCurrentPlayer().topPanel.size();
        TileList pile = ((CardGameState)phomTable.gameState).getCurrentPlayer().topPanel;
        pile.initTile(playedCard);
        pile.add(index, playedCard);
        ((CardGameState)phomTable.gameState).getCurrentPlayer().topPanel.arrange();
        if (inGroup)
        {
            ((CardGameState)phomTable.gameState).currentLayout().lastVersion = 1000;
            ((CardGameState)phomTable.gameState).currentLayout().relayout();
        }
        else if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            ((CardGameState)phomTable.gameState).currentLayout().queue.arrange();
        }
        DraggableItem.touchEnabled = true;
        // The phase goes back to 2 while handCount < activeCount * 4, else to 100. With 4 players,
        // handCount 15 gives phase 2 and 16 gives 100. At 100 the cursor does not move and
        // dealCards is not called here.
        if (((CardGameState)phomTable.gameState).handCount < ((CardGameState)phomTable.gameState).activeCount * 4)
        {
            ((CardGameState)phomTable.gameState).phase = 2;
        }
        else
        {
            ((CardGameState)phomTable.gameState).phase = 100;
        }
        if (phomTable.gameState.phase != 100)
        {
            ((CardGameState)phomTable.gameState).cursor = ((CardGameState)phomTable.gameState).nextIndex(((CardGameState)phomTable.gameState).cursor);
            phomTable.showOverlay();
            phomTable.tableView.dealCards();
        }
    }

    /**
     * Shows a phom, accepted only in phase 5. On the turn seat each shown card found in entries
     * leaves both entries and queue; cards that are not found are skipped. Then the cards go to
     * the top area through applyItems and initContent, and finished is recomputed. On other seats
     * the top area is cleared before applyItems. Both paths set phase 3.
     */
    @Override
    public final void onShowPhom(CombinationSearch cards)
    {
        PhomTable phomTable = (PhomTable)this.table;
        if (phomTable.gameState.phase != 5)
        {
            Packet body = new Packet();
            OutgoingMessage packet = new OutgoingMessage();
            packet.body = body;
            packet.command = 59;
            packet.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(packet);
            return;
        }
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            DraggableItem.touchEnabled = false;
            DraggableItem.isTouching = false;
            PhomPlayerView player = ((CardGameState)phomTable.gameState).currentLayout();
            for (int i = 0; i < cards.size(); ++i)
            {
                Card card = player.entries.findCard(((Card)cards.get(i)).row, ((Card)cards.get(i)).col);
                if (card != null)
                {
                    player.entries.remove(card);
                    player.queue.removeTile(((Card)cards.get(i)).row, ((Card)cards.get(i)).col);
                }
            }
            player.queue.arrange();
            ((CardGameState)phomTable.gameState).currentLayout().applyItems(cards);
            ((CardGameState)phomTable.gameState).currentLayout().initContent();
            ((CardGameState)phomTable.gameState).phase = 3;
            ((CardGameState)phomTable.gameState).finished = ((CardGameState)phomTable.gameState).checkAllBets();
            DraggableItem.touchEnabled = true;
            phomTable.tableView.dealCards();
            return;
        }
        ((CardGameState)phomTable.gameState).getCurrentPlayer().clearTop();
        ((CardGameState)phomTable.gameState).getCurrentPlayer().applyItems(cards);
        ((CardGameState)phomTable.gameState).phase = 3;
        phomTable.tableView.dealCards();
    }

    /**
     * Adds a card to the turn player's hand in phase 2. The turn seat must get a real card (row >=
     * 0); for any other seat row must be negative. A failed check sends command 59 and handCount
     * is left as it was.
     */
    @Override
    public final void onDiscardCard(byte row, byte col)
    {
        boolean isValid;
        PhomTable phomTable = (PhomTable)this.table;
        if (phomTable.gameState.phase != 2)
        {
            isValid = false;
        }
        else if (phomTable.gameState.cursor == phomTable.gameState.current && row < 0)
        {
            isValid = false;
        }
        else if (phomTable.gameState.cursor != phomTable.gameState.current && row >= 0)
        {
            isValid = false;
        }
        else
        {
            isValid = true;
        }
        if (!isValid)
        {
            Packet body = new Packet();
            OutgoingMessage packet = new OutgoingMessage();
            packet.body = body;
            packet.command = 59;
            packet.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(packet);
            return;
        }
        ((CardGameState)phomTable.gameState).handCount++;
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            DraggableItem.touchEnabled = false;
            DraggableItem.isTouching = false;
            PhomPlayerView player = (PhomPlayerView)((CardGameState)phomTable.gameState).currentLayout();
            Card card = new Card(row, col);
            player.entries.addCard(card);
            player.lastVersion += card.row;
            byte targetY = (byte)card.row;
            int insertIndex = 0;
            // Insert before the ungrouped tiles of a higher rank
            int idx = player.queue.size();
            // The walk starts at the end of the queue and moves left past tiles with group 0 whose
            // column is above the new card's row. It stops at the first grouped tile. Example:
            // ungrouped columns 2, 6, 9 and row 5 give index 1, between 2 and 6. queue.sort then
            // runs anyway.
            while (idx > 0)
            {
                if (((DraggableItem)player.queue.get(idx - 1)).group != 0) break;
                if (((DraggableItem)player.queue.get(idx - 1)).column <= targetY) break;
                --idx;
            }
            insertIndex = idx;
            DraggableItem tile = new DraggableItem(card.row, card.col, MenuLayoutFactory.cardOffset, 187.0F);
            TileList handView = player.queue;
            handView.initTile(tile);
            handView.add(insertIndex, tile);
            player.queue.sort();
            player.queue.arrange();
            // The tiles take touches in row order, as they lie: the drawn one went in last.
            player.queue.refresh();
            player.relayout();
        }
        DraggableItem.touchEnabled = true;
        // The phase is 3 while handCount <= activeCount * 3, else 5. With 4 players, 12 gives
        // phase 3 and 13 gives phase 5.
        if (((CardGameState)phomTable.gameState).handCount <= ((CardGameState)phomTable.gameState).activeCount * 3)
        {
            ((CardGameState)phomTable.gameState).phase = 3;
        }
        else
        {
            ((CardGameState)phomTable.gameState).phase = 5;
        }
        phomTable.tableView.dealCards();
        // In phase 5 on the turn seat, dealCards has already run. If refreshSelection leaves
        // nothing selected, discardCards gets an empty CombinationSearch.
        if (phomTable.gameState.cursor == phomTable.gameState.current && phomTable.gameState.phase == 5)
        {
            ((CardGameState)phomTable.gameState).currentLayout().refreshSelection();
            if (!((CardGameState)phomTable.gameState).currentLayout().hasSelection())
            {
                phomTable.discardCards(new CombinationSearch());
            }
        }
    }

    /**
     * Takes the last played card. It is accepted in phase 2 only when selectedCard is set. The
     * previous seat's last pile tile moves into the turn player's queue, and money moves from the
     * previous seat to the taker. Then the phase advances as in onDiscardCard.
     */
    @Override
    public final void onDrawCard()
    {
        PhomTable phomTable = (PhomTable)this.table;
        boolean isValid;
        if (phomTable.gameState.phase != 2)
        {
            isValid = false;
        }
        else if (((CardGameState)phomTable.gameState).selectedCard != null)
        {
            isValid = true;
        }
        else
        {
            isValid = false;
        }
        if (!isValid)
        {
            Packet body = new Packet();
            OutgoingMessage packet = new OutgoingMessage();
            packet.body = body;
            packet.command = 59;
            packet.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(packet);
            return;
        }
        ((CardGameState)phomTable.gameState).getCurrentPlayer().takenCount++;
        GameSounds.laughSound.play();
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            ((CardGameState)phomTable.gameState).selectedCard.score = 1;
            ((CombinationSearch)((CardGameState)phomTable.gameState).currentLayout().entries).addCard(((CardGameState)phomTable.gameState).selectedCard);
            ((CardGameState)phomTable.gameState).selectedCard = null;
            DraggableItem.touchEnabled = false;
            DraggableItem.isTouching = false;
        }
        int pillIndex = ((CardGameState)phomTable.gameState).prevIndex(((CardGameState)phomTable.gameState).cursor);
        DraggableItem pick = ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[pillIndex]).topPanel.get(((PhomPlayerView)((CardGameState)phomTable.gameState).slots[pillIndex]).topPanel.size() - 1);
        // The moved tile is built by makeCard from the pile tile. Its second argument tells
        // whether the turn player is the current layout.
        DraggableItem topCard = MenuLayoutFactory.makeCard(pick, ((CardGameState)phomTable.gameState).getCurrentPlayer() == ((CardGameState)phomTable.gameState).currentLayout());
        TileList currentHand = ((CardGameState)phomTable.gameState).getCurrentPlayer().queue;
        int index = ((CardGameState)phomTable.gameState).getCurrentPlayer().queue.size();
        currentHand.initTile(topCard);
        currentHand.add(index, topCard);
        ((CardGameState)phomTable.gameState).getCurrentPlayer().queue.arrange();
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[pillIndex]).topPanel.removeTile(pick.column, pick.row);
        int targetIndex = ((CardGameState)phomTable.gameState).prevIndex(((CardGameState)phomTable.gameState).cursor);
        // Keep the discard piles aligned: move the last card of the pile owner to the robbed seat
        if (((CardGameState)phomTable.gameState).discardSeat != targetIndex)
        {
            TileList sourcePile = ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[((CardGameState)phomTable.gameState).discardSeat]).topPanel;
            DraggableItem movingCard = sourcePile.get(((PhomPlayerView)((CardGameState)phomTable.gameState).slots[((CardGameState)phomTable.gameState).discardSeat]).topPanel.size() - 1);
            TileList fromPile = ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[((CardGameState)phomTable.gameState).discardSeat]).topPanel;
            fromPile.remove(movingCard);
            fromPile.arrange();
            TileList toPile = ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[targetIndex]).topPanel;
            toPile.initTile(movingCard);
            toPile.add(movingCard);
            toPile.arrange();
        }
        int takerSeat = ((CardGameState)phomTable.gameState).cursor;
        CardGameState scoreState = (CardGameState)phomTable.gameState;
        scoreState.resetTimers();
        int victimSeat = scoreState.prevIndex(takerSeat);
        // The last-round rule (handCount >= activeCount * 3) picks scorePrimary(mode). Any other
        // take uses negateProduct with the taker's takenCount. Example: bet -2000 against a victim
        // with 1500 chips caps at -1500, and the taker gets (int)(1500 * 0.95F) = 1425.
        int bet = scoreState.handCount >= scoreState.activeCount * 3
                ? ScoreCalculator2.scorePrimary(scoreState.mode)
                : ScoreCalculator2.negateProduct(scoreState.mode, ((PhomPlayerView)scoreState.slots[takerSeat]).takenCount);
        PhomPlayerView victim = (PhomPlayerView)scoreState.slots[victimSeat];
        bet = Math.max(bet, -(victim.isLocalPlayer ? GameSession.getInstance().getLocalPlayer().getBalance() : victim.chips));
        int winnings = (int)(-bet * 0.95F);
        ((PhomPlayerView)scoreState.slots[takerSeat]).setPoints(winnings);
        ((PhomPlayerView)scoreState.slots[victimSeat]).setPoints(bet);
        int dp = ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[takerSeat]).points;
        String message1 = ((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_take_card);
        // The message uses the same handCount test as the bet above, so the last-card text goes
        // with the scorePrimary amount.
        if (((CardGameState)phomTable.gameState).handCount >= ((CardGameState)phomTable.gameState).activeCount * 3)
        {
            message1 = ((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_take_last_card);
        }
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[takerSeat]).enqueueMessage(message1 + "\n+" + String.format("%,d", Integer.valueOf(dp)) + " $");
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[takerSeat]).showNextMessage();
        // robbedSeat is the same seat as victimSeat, so this message shows the capped loss.
        int robbedSeat = ((CardGameState)phomTable.gameState).prevIndex(takerSeat);
        int victimPoints = ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[robbedSeat]).points;
        String message2 = ((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_be_taken_card);
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[robbedSeat]).enqueueMessage(message2 + "\n" + String.format("%,d", Integer.valueOf(victimPoints)) + " $");
        ((PhomPlayerView)((CardGameState)phomTable.gameState).slots[robbedSeat]).showNextMessage();
        if (phomTable.gameState.cursor == phomTable.gameState.current)
        {
            ((CardGameState)phomTable.gameState).currentLayout().lastVersion = 1000;
            ((CardGameState)phomTable.gameState).currentLayout().relayout();
        }
        DraggableItem.touchEnabled = true;
        ((CardGameState)phomTable.gameState).discardSeat = ((CardGameState)phomTable.gameState).nextIndex(((CardGameState)phomTable.gameState).discardSeat);
        if (((CardGameState)phomTable.gameState).handCount <= ((CardGameState)phomTable.gameState).activeCount * 3)
        {
            ((CardGameState)phomTable.gameState).phase = 3;
        }
        else
        {
            ((CardGameState)phomTable.gameState).phase = 5;
        }
        phomTable.tableView.dealCards();
        // A third take by the turn seat calls showWinnings and returns before skipTurn. Otherwise
        // skipTurn runs only when the turn seat has reached phase 5.
        if (phomTable.gameState.cursor == phomTable.gameState.current && ((CardGameState)phomTable.gameState).currentLayout().takenCount == 3)
        {
            phomTable.showWinnings();
            return;
        }
        if (phomTable.gameState.cursor == phomTable.gameState.current && phomTable.gameState.phase == 5)
        {
            phomTable.skipTurn();
        }
    }

}
