/*
 * Drives the table screen for one card game, keeping each seat's card display in step with a
 * GameState. loadTableData restores a table from a packet. startRound deals the local player's
 * hand and gives other active seats two placeholder cards. updateSeatValue moves the turn cursor
 * on when the current seat reaches value 2, and finishRound clears the table once every seat is
 * ready. Most paths end with showOverlay, which places the turn timer and message box on the
 * cursor slot, and with tableView.dealCards to refresh the view.
 */
package app.game;

import talmelin.gamehd.XiDzachTableActivity;

import java.util.Iterator;

public final class XiDzachTable extends BaseTableScreen {
    @Override
    public final BaseSeat getSeatAt(int index) {
        // gameState is declared with a wider type; the cast relies on the constructor having
        // installed a GameState.
        return ((GameState) gameState).getSeatAt(index);
    }

    public XiDzachTable(XiDzachTableActivity activity) {
        super(activity);
        gameState = new GameState();
    }

    @Override
    public final int getGameId() {
        // The title label's index: the game id.
        return 14;
    }

    @Override
    public final boolean loadTableData(Packet packet) {
        // The base class reads the common table fields first, and this method continues reading
        // the same packet, so the two must agree on field order.
        if (!super.loadTableData(packet)) {
            return false;
        }
        TableStatus status = gameState;
        // phases 1 and 100 carry no hand data
        if ((status.phase != 1 && status.phase != 100 ? 0 : 1) != 0) {
            // In these phases the view is only refreshed and success is reported, without reading
            // anything further.
            tableView.dealCards();
            return true;
        }
        ((GameState) gameState).cursor = packet.body.readByte();
        while (packet.body.hasMore()) {
            byte seatIndex = packet.body.readByte();
            byte cardCount = packet.body.readByte();
            ((GameState) gameState).getSeatAt(seatIndex).highlighted = packet.body.readByte() == 1;
            // A hand is shown when it is highlighted or belongs to the current seat; for any other
            // seat the packet holds only the card count, not the cards.
            if (!((GameState) gameState).getSeatAt(seatIndex).highlighted && seatIndex != ((GameState) gameState).current) {
                // hidden hand: only card backs are shown
                SeatView seat = ((GameState) gameState).getSeatAt(seatIndex);
                float offset = MenuLayoutFactory.cardOffset;
                for (int i = 0; i < cardCount; i++) {
                    // Each card back is built at the shared card offset with y 187, reset, placed
                    // by initTile and then added to the seat's group.
                    DraggableItem item = new DraggableItem((byte) 1, (byte) 1, offset, 187.0F);
                    item.resetState();
                    CardGroup queue = seat.drawables;
                    queue.initTile(item);
                    queue.add(item);
                }
            } else {
                BlackjackHand hand = new BlackjackHand();
                // addCard keeps an ace first, as getBestValue expects.
                for (int i = 0; i < cardCount; i++) {
                    hand.addCard(Card.fromIndex(packet.body.readByte()));
                }
                ((GameState) gameState).getSeatAt(seatIndex).setEntries(hand);
                // After setEntries the seat's drawables hold cardCount items.
                for (int i = 0; i < cardCount; i++) {
                    ((GameState) gameState).getSeatAt(seatIndex).drawables.get(i).setState(1);
                }
                // Only highlighted seats get their label updated; the current seat, when not
                // highlighted, does not.
                if (((GameState) gameState).getSeatAt(seatIndex).highlighted) {
                    ((GameState) gameState).getSeatAt(seatIndex).updateLabel();
                }
            }
            ((GameState) gameState).getSeatAt(seatIndex).drawables.relayout();
        }
        showOverlay();
        tableView.dealCards();
        return true;
    }

    public final boolean startRound(BlackjackHand hand) {
        // If the base countdown refuses to start, nothing is dealt and false is returned.
        if (!super.startCountdown(0, hand)) {
            return false;
        }
        getCurrentPlayer().setEntries(hand);
        // Both placeholder cards are built with the same two values, and this single hand object
        // is given to every other seat.
        BlackjackHand dealerHand = new BlackjackHand();
        dealerHand.add(new Card((byte) 1, (byte) 1));
        dealerHand.add(new Card((byte) 1, (byte) 1));
        for (int i = 0; i < 6; i++) {
            // The loop covers a fixed six seats and skips those that are empty, in state 2, or
            // held by the local player.
            if (((GameState) gameState).getSeatAt(i) != null && ((GameState) gameState).getSeatAt(i).state != 2 && ((GameState) gameState).getSeatAt(i) != getCurrentPlayer()) {
                ((GameState) gameState).getSeatAt(i).setEntries(dealerHand);
                ((GameState) gameState).getSeatAt(i).drawables.relayout();
            }
        }
        Iterator<DraggableItem> iterator = getCurrentPlayer().drawables.iterator();
        while (iterator.hasNext()) {
            iterator.next().setState(1);
        }
        // Faces are set before the row is laid out.
        getCurrentPlayer().drawables.relayout();
        GameState game = (GameState) gameState;
        game.phase = 2;
        // first occupied slot in state 0, or -1 if none
        byte index = 0;
        // Example: with capacity 4 and slots null, state 1, state 0, state 0, the loop stops at
        // index 2; if no slot matches, index becomes -1.
        while (true) {
            if (index >= game.capacity) {
                index = -1;
                break;
            }
            if (game.slots[index] != null && game.slots[index].state == 0) {
                break;
            }
            index++;
        }
        game.cursor = index;
        // The found index, or -1, is stored first, and the cursor then becomes whatever nextIndex
        // returns for it.
        game.cursor = game.nextIndex(game.cursor);
        showOverlay();
        tableView.dealCards();
        return true;
    }

    @Override
    public final boolean updateSeatValue(int seatIndex, int value) {
        super.updateSeatValue(seatIndex, value);
        // Only value 2 triggers more work: outside phases 1 and 100, if the seat holds the turn it
        // is reset and the cursor moves on. The view is refreshed and true is returned in every
        // case.
        if (value == 2) {
            TableStatus status = gameState;
            if ((status.phase == 1 || status.phase == 100) == false && seatIndex == ((GameState) gameState).cursor) {
                ((GameState) gameState).getSeatAt(seatIndex).reset();
                TableStatus next = gameState;
                next.cursor = next.nextIndex(next.cursor);
                showOverlay();
            }
        }
        tableView.dealCards();
        return true;
    }

    public final void finishRound() {
        // Returns early, without refreshing the view, until every seat reports ready.
        if (!((GameState) gameState).allReady()) {
            return;
        }
        // The countdown is cancelled before the seats are cleared.
        super.cancelCountdown();
        clearSeats();
        tableView.dealCards();
    }

    /**
     * Shows each seat's non-zero total bet as a signed money message, but pulses only the second
     * seat. Example: a total of -500 on the second seat shows its signed amount and starts pulse
     * 11; a total of 0 shows nothing and starts no pulse.
     */
    public static void applyPayout(SeatView first, SeatView second) {
        if (first.totalBet != 0) {
            first.enqueueMessage(MessageUtil.formatSignedMoney(first.totalBet));
            first.showNextMessage();
        }
        if (second.totalBet != 0) {
            second.enqueueMessage(MessageUtil.formatSignedMoney(second.totalBet));
            second.showNextMessage();
        }
        if (second.totalBet > 0) {
            second.startPulse(10);
        } else if (second.totalBet < 0) {
            second.startPulse(11);
        }
    }

    @Override
    public final void showOverlay() {
        // The cursor slot's timer restarts at 59 every time the overlay is placed.
        gameState.cursorSlot().startTimer(59.0F);
        messageBox.setVisible(true);
        SceneNode node = messageBox;
        // centre the message box on the current slot
        float x = gameState.cursorSlot().centerX - messageBox.width / 2.0F;
        float y = gameState.cursorSlot().centerY - messageBox.height / 2.0F;
        // Example: a slot centred at (400, 300) with a 200 by 100 box puts the box's corner at
        // (300, 250).
        node.x = x;
        node.y = y;
        node.visible = true;
        node.enabled = true;
    }

    @Override
    public final TweenedSprite createPlayer(GameHost host) {
        // The base player is cast to SeatView, so it fails with a ClassCastException if the base
        // returns another type.
        return (SeatView) super.createPlayer(host);
    }

    @Override
    public final void resetRound() {
        super.resetRound();
        // After the base reset, the message of each of the six seats that exists is hidden, and
        // then all seats are refreshed together.
        for (int i = 0; i < 6; i++) {
            if (((GameState) gameState).getSeatAt(i) != null) {
                ((GameState) gameState).getSeatAt(i).hideMessage();
            }
        }
        ((GameState) gameState).refreshAll();
    }
}
