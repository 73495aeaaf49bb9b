/*
 * Drives one Xam table from server packets through a shared PhomHand and its phase number.
 * startCountdown deals the local hand and sets phase 2, performAction records each seat's answer
 * and moves to phase 3 or 4, and onRoundUpdate reveals the other hands, settles money and sets
 * phase 100. Phases 1 and 100 count as no running round, so loadTableData then skips round state
 * and performAction only sends a type-59 message. finishRound and onRoundUpdate settle money
 * before clearTurn, so a paid turn is not paid twice. Most steps end by calling
 * tableView.dealCards.
 */
package app.game;

import android.app.Activity;

import talmelin.gamehd.XamTableActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Xam's table (getGameId() gives 5, the id that picks its title) whose gameState is always a
 * PhomHand of four seats, set in the constructor. Every cast to
 * PhomHand in this class depends on that. effects holds the cards laid out in the middle of the
 * table.
 */
public final class GameTableScreen extends PokerPlayerTable implements ItemFilter {
    /**
     * Filled by loadTableData with the last combo and emptied by clearAnimations when a round
     * starts.
     */
    public CardGroup effects;

    @Override
    public final int getGameId() {
        return 5;
    }

    @Override
    public final int getMinBet() {
        // Recomputed on every call from the hand's mode and activeCount; nothing is cached.
        return ScoreCalculator.bonusWithRounds(((PhomHand) this.gameState).mode, ((PhomHand) this.gameState).activeCount);
    }

    @Override
    public final TweenedSprite getPlayer(int i) {
        // Yields null for an empty slot; i must index slots, and a filled slot must hold a
        // CardHandLayer or the cast throws.
        return (CardHandLayer) ((PhomHand) this.gameState).slots[i];
    }

    @Override
    public final TweenedSprite getCurrentPlayer() {
        return ((PhomHand) this.gameState).currentPlayerOrNull();
    }

    public GameTableScreen(XamTableActivity xamTableActivity) {
        super(xamTableActivity);
        // effects is centred on the camera width at y 240 with a 20 gap and angle 0; this table is
        // set as its listener, which clearAnimations later reads back.
        this.effects = new CardGroup();
        this.effects.mode = 160;
        this.effects.posX = AppContext.cameraWidth / 2;
        this.effects.posY = 240.0f;
        this.effects.gap = 20.0f;
        this.effects.angle = 0.0f;
        this.effects.setListener(this);
        this.gameState = new PhomHand();
    }

    /**
     * Restores round state from a table packet. After the base fields the body holds, in order:
     * cursor, firstTurn (1 is true), skipCount, passCount, previous and current pick seats,
     * openIndex, a counted list of last-combo cards, then seat records to the end; seat bytes of
     * -1 mean none. Returns false, reading nothing more, when the base load fails.
     */
    @Override
    public final boolean loadTableData(Packet packet) {
        if (!super.loadTableData(packet)) {
            return false;
        }
        // Table state is only read while a round is running (phase neither 1 nor 100)
        if (this.gameState.phase != 1 && this.gameState.phase != 100) {
            ((PhomHand) this.gameState).cursor = packet.body.readByte();
            ((PhomHand) this.gameState).firstTurn = packet.body.readByte() == 1;
            ((PhomHand) this.gameState).skipCount = packet.body.readByte();
            ((PhomHand) this.gameState).passCount = packet.body.readByte();
            // -1 leaves previousPick null; any other value is used directly as a slot index.
            byte readByte = packet.body.readByte();
            ((PhomHand) this.gameState).previousPick = readByte == -1 ? null : ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte]);
            byte readByte2 = packet.body.readByte();
            PhomHand phomHand = (PhomHand) this.gameState;
            CardHandLayer cardHandLayer = readByte2 == -1 ? null : ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte2]);
            phomHand.currentPick = cardHandLayer;
            ((PhomHand) this.gameState).openIndex = packet.body.readByte();
            // -1 means no open seat; otherwise that seat shows its bao message again.
            if (((PhomHand) this.gameState).openIndex != -1) {
                int i = ((PhomHand) this.gameState).openIndex;
                ((CardHandLayer) ((PhomHand) this.gameState).slots[i]).showBaoMessage(true);
            }
            ((PhomHand) this.gameState).lastCombo = new XamHand();
            // A count byte, then that many card index bytes; a count of 0 leaves lastCombo empty.
            // suggestedCombo is then set to the same object, not a copy.
            byte readByte3 = packet.body.readByte();
            for (int i2 = 0; i2 < readByte3; i2++) {
                ((PhomHand) this.gameState).lastCombo.add(Card.fromIndex(packet.body.readByte()));
            }
            ((PhomHand) this.gameState).suggestedCombo = ((PhomHand) this.gameState).lastCombo;
            // Each record is a seat byte, a state byte, a shown flag, and, only when the seat
            // equals current, a card count and cards. Reading goes on until the body is exhausted,
            // so one byte too many or too few shifts every field after it.
            while (packet.body.hasMore()) {
                byte readByte4 = packet.body.readByte();
                ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte4]).setState2(packet.body.readByte());
                // A seat whose state then reads 1 also gets the one-card warning.
                if (((CardHandLayer) ((PhomHand) this.gameState).slots[readByte4]).getState() == 1) {
                    ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte4]).showOneCardWarning();
                }
                // Flag 1 calls show; any other value resets the seat with initContent.
                if (packet.body.readByte() == 1) {
                    ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte4]).show();
                } else {
                    ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte4]).initContent();
                }
                // Only the current seat's record carries cards; they replace that seat's hand and
                // the hand is bound to this table.
                if (readByte4 == ((PhomHand) this.gameState).current) {
                    XamHand hand2 = new XamHand();
                    byte readByte5 = packet.body.readByte();
                    for (int i3 = 0; i3 < readByte5; i3++) {
                        hand2.add(Card.fromIndex(packet.body.readByte()));
                    }
                    ((PhomHand) this.gameState).currentPlayerOrNull().setEntries(hand2);
                    SceneNode sceneNode = this.seats[0];
                    float f = this.seats[0].y;
                    // y is written back unchanged: the empty-seat icon moves aside to x 20, as
                    // when the hand is dealt.
                    sceneNode.x = 20.0f;
                    sceneNode.y = f;
                    sceneNode.visible = true;
                    sceneNode.boundsDirty = true;
                    // Every card is turned face up (state 1) before the hand is laid out.
                    for (DraggableItem draggableItem : ((PhomHand) this.gameState).currentPlayerOrNull().drawables) {
                        draggableItem.setState(1);
                    }
                    ((PhomHand) this.gameState).currentPlayerOrNull().drawables.relayout();
                    ((PhomHand) this.gameState).currentPlayerOrNull().bindGame(this);
                }
            }
            // Each last-combo card starts at the cursor seat's card position shifted by -37 and
            // -52 and is appended to effects; size is read before initTile, so each card goes
            // after those already added, and one relayout at the end arranges the group.
            int i4 = ((PhomHand) this.gameState).cursor;
            for (Card card : ((PhomHand) this.gameState).lastCombo) {
                DraggableItem draggableItem2 = new DraggableItem(card.row, card.col, ((CardHandLayer) ((PhomHand) this.gameState).slots[i4]).drawables.posX - 37.0f, ((CardHandLayer) ((PhomHand) this.gameState).slots[i4]).drawables.posY - 52.0f);
                CardGroup betQueue = this.effects;
                int size = this.effects.size();
                betQueue.initTile(draggableItem2);
                betQueue.add(size, draggableItem2);
            }
            this.effects.relayout();
            showOverlay();
        }
        // Called even when phase 1 or 100 skipped the round state.
        this.tableView.dealCards();
        return true;
    }

    /**
     * Called by startCountdown before a new deal. Seats in state 2 are skipped here, as in every
     * capacity loop of this class.
     */
    public final void finishRound() {
        for (int i = 0; i < ((PhomHand) this.gameState).capacity; i++) {
            if (!(((PhomHand) this.gameState).slots[i] == null)) {
                if (((PhomHand) this.gameState).slots[i].state != 2) {
                    ((CardHandLayer) ((PhomHand) this.gameState).slots[i]).initContent();
                }
            }
        }
        showResultAlerts();
        ((PhomHand) this.gameState).clearTurn();
    }

    /**
     * Runs settleRound, then queues a money message on each playing seat with a nonzero totalBet:
     * a loss gets the alert_be_slast text, a newline and the amount; a gain gets alert_slash, a
     * newline and a plus sign. Example, with comma grouping in the default locale: -12000 becomes
     * -12,000 $ and 5000 becomes +5,000 $; 0 gets no message.
     */
    private void showResultAlerts() {
        ((PhomHand) this.gameState).settleRound();
        for (int i = 0; i < ((PhomHand) this.gameState).capacity; i++) {
            if (!(((PhomHand) this.gameState).slots[i] == null)) {
                if (((PhomHand) this.gameState).slots[i].state != 2) {
                    if (((PhomHand) this.gameState).slots[i].totalBet < 0) {
                        CardHandLayer player = (CardHandLayer) ((PhomHand) this.gameState).slots[i];
                        StringBuilder append = new StringBuilder().append(((Activity) AppContext.gameActivity).getResources().getString(R.string.alert_be_slast)).append("\n");
                        String str = "%,d";
                        Object[] objArr = new Object[1];
                        objArr[0] = Integer.valueOf(((PhomHand) this.gameState).slots[i].totalBet);
                        player.enqueueMessage(append.append(String.format(str, objArr)).append(" $").toString());
                        player.showNextMessage();
                    } else if (((PhomHand) this.gameState).slots[i].totalBet > 0) {
                        CardHandLayer player2 = (CardHandLayer) ((PhomHand) this.gameState).slots[i];
                        StringBuilder append2 = new StringBuilder().append(((Activity) AppContext.gameActivity).getResources().getString(R.string.alert_slash)).append("\n+");
                        String str2 = "%,d";
                        Object[] objArr2 = new Object[1];
                        objArr2[0] = Integer.valueOf(((PhomHand) this.gameState).slots[i].totalBet);
                        player2.enqueueMessage(append2.append(String.format(str2, objArr2)).append(" $").toString());
                        player2.showNextMessage();
                    }
                }
            }
        }
    }

    /**
     * Starts a deal with seat i as cursor and cardList as the current player's hand, returning
     * false with nothing changed if the base method refuses. currentPlayerOrNull must not be null
     * here, since its hand is set without a check.
     */
    @Override
    public final boolean startCountdown(int i, CardList cardList) {
        if (!super.startCountdown(i, cardList)) {
            return false;
        }
        // The previous round is settled and cleared before the seats are reset for the new deal.
        finishRound();
        PhomHand phomHand = (PhomHand) this.gameState;
        phomHand.cursor = i;
        for (int i2 = 0; i2 < phomHand.capacity; i2++) {
            if (!(phomHand.slots[i2] == null)) {
                if (phomHand.slots[i2].state != 2) {
                    ((CardHandLayer) phomHand.slots[i2]).setState2(10);
                }
            }
        }
        CardHandLayer cardHandLayer = ((PhomHand) this.gameState).currentPlayerOrNull();
        cardHandLayer.setEntries(cardList);
        // Cards are turned face up (state 1) before relayout, in the same order loadTableData
        // uses.
        for (DraggableItem draggableItem : cardHandLayer.drawables) {
            draggableItem.setState(1);
        }
        cardHandLayer.drawables.relayout();
        ((PhomHand) this.gameState).currentPlayerOrNull().bindGame(this);
        ((PhomHand) this.gameState).currentPlayerOrNull().startTimer(30.0f);
        this.effectsManager.playEffect(30);
        ((PhomHand) this.gameState).phase = 2;
        this.tableView.dealCards();
        return true;
    }

    /**
     * Message type -38 with a single byte: 1 for true, 0 for false.
     */
    public static void sendPlayerReady(boolean z) {
        Packet packet = new Packet();
        packet.writeByte(z ? (byte) 1 : (byte) 0);
        OutgoingMessage message3 = new OutgoingMessage();
        message3.body = packet;
        message3.type = -38;
        message3.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message3);
    }

    /**
     * Handles seat i's answer; z goes to recordPass and showBaoMessage. Outside a round (phase 1
     * or 100) it sends an empty type-59 message and returns false with no state change; otherwise
     * it returns true.
     */
    public final boolean performAction(int i, boolean z) {
        if (this.gameState.phase == 1 || this.gameState.phase == 100) {
            Packet packet = new Packet();
            OutgoingMessage message3 = new OutgoingMessage();
            message3.body = packet;
            message3.type = 59;
            message3.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(message3);
            return false;
        }
        // Timers and the sound timeout stop when the current seat answers or when any seat answers
        // with z true.
        if (i == ((PhomHand) this.gameState).current || z) {
            ((PhomHand) this.gameState).resetTimers();
            this.soundManager.cancelTimeout();
        }
        if (i == ((PhomHand) this.gameState).current) {
            ((PhomHand) this.gameState).phase = 3;
        }
        ((PhomHand) this.gameState).recordPass(i, z);
        ((CardHandLayer) ((PhomHand) this.gameState).slots[i]).showBaoMessage(z);
        // Asking ends on a true z or once hasPassedAll holds: every playing seat except openIndex
        // drops its message and phase becomes 4. Example: with openIndex 2, seats 0, 1 and 3 are
        // hidden and seat 2 keeps its message.
        if (z || ((PhomHand) this.gameState).hasPassedAll()) {
            for (int i2 = 0; i2 < ((PhomHand) this.gameState).capacity; i2++) {
                if (!(((PhomHand) this.gameState).slots[i2] == null)) {
                    if (!(((PhomHand) this.gameState).slots[i2].state == 2)) {
                        if (!(i2 == ((PhomHand) this.gameState).openIndex)) {
                            ((CardHandLayer) ((PhomHand) this.gameState).slots[i2]).hideMessage();
                        }
                    }
                }
            }
            ((PhomHand) this.gameState).phase = 4;
            // a first seat that left before play starts passes the lead to the next seat
            if (this.gameState.cursorSlot() == null) this.gameState.cursor = this.gameState.nextIndex(this.gameState.cursor);
            showOverlay();
            this.effectsManager.stopEffect();
        }
        this.tableView.dealCards();
        return true;
    }

    /** -11: the leaver's answer goes with his seat (PhomHand.forgetPass). */
    @Override
    public final boolean removePlayer(int i) {
        ((PhomHand) this.gameState).forgetPass(i);
        return super.removePlayer(i);
    }

    public static void clearPendingActions() {
        PacketFactory.sendCardSet(new XamHand());
    }

    /**
     * Ends the round. The first byte is a seat (-1 none), used only when the active player is
     * idle; records of seat, card count and cards follow until the body ends. The current seat's
     * record is read, but its hand is left as it is.
     */
    public final void onRoundUpdate(Packet packet) {
        super.cancelCountdown();
        byte readByte = packet.body.readByte();
        while (packet.body.hasMore()) {
            byte readByte2 = packet.body.readByte();
            byte readByte3 = packet.body.readByte();
            XamHand hand2 = new XamHand();
            for (int i = 0; i < readByte3; i++) {
                hand2.add(Card.fromIndex(packet.body.readByte()));
            }
            if (readByte2 != ((PhomHand) this.gameState).current) {
                ((PhomHand) this.gameState).slots[readByte2].entries = hand2;
                for (Card card : hand2) {
                    ((PhomHand) this.gameState).slots[readByte2].drawables.addTile(card.row, card.col);
                }
                ((PhomHand) this.gameState).slots[readByte2].drawables.relayout();
            }
        }
        showResultAlerts();
        // the last turn is paid: the next round's start (finishRound) must not pay it again
        ((PhomHand) this.gameState).clearTurn();
        // An idle active player is settled against the seat from the first byte. Otherwise the bao
        // seat, if there is one, was stopped and pays that player.
        if (((PhomHand) this.gameState).activePlayer().isIdle()) {
            CardHandLayer cardHandLayer = readByte == -1 ? null : ((CardHandLayer) ((PhomHand) this.gameState).slots[readByte]);
            CardHandLayer activePlayer = ((PhomHand) this.gameState).activePlayer();
            ((PhomHand) this.gameState).distributeScore(activePlayer, cardHandLayer);
            // The first call shows bare amounts after distributeScore; after settleBonus the
            // second puts alert_thoi before each loss and nothing before gains.
            showTableMessages("", "");
            ((PhomHand) this.gameState).settleBonus(activePlayer);
            showTableMessages(((Activity) AppContext.gameActivity).getResources().getString(R.string.alert_thoi), "");
            // Pulse 13 is used when a seat is open, 10 otherwise.
            if (((PhomHand) this.gameState).openIndex != -1) {
                ((PhomHand) this.gameState).activePlayer().startPulse(13);
            } else {
                ((PhomHand) this.gameState).activePlayer().startPulse(10);
            }
        } else if (((PhomHand) this.gameState).openIndex != -1) {
            // Reached only when the active player is not idle and a seat is open; with neither, no
            // score is moved here.
            CardHandLayer activePlayer2 = ((PhomHand) this.gameState).activePlayer();
            ((PhomHand) this.gameState).settleLoss(activePlayer2);
            showTableMessages("", "");
            int i2 = ((PhomHand) this.gameState).openIndex;
            ((CardHandLayer) ((PhomHand) this.gameState).slots[i2]).startPulse(12);
        }
        // Seats 0 to 3 are fixed here, matching the four-seat PhomHand; empty seats are skipped.
        for (int i11 = 0; i11 < 4; i11++) {
            if (!(getPlayer(i11) == null)) {
                getPlayer(i11).hideMessage();
            }
        }
        ((PhomHand) this.gameState).phase = 100;
        this.tableView.dealCards();
    }

    /**
     * Queues money text on each playing seat with a nonzero totalBet. str prefixes losses and str2
     * prefixes gains, each followed by a newline when non-empty, and gains also get a plus sign.
     * Example: with str set to an alert text and totalBet -500, the seat shows the text, a newline
     * and -500 $; with an empty str it shows only -500 $.
     */
    public final void showTableMessages(String str, String str2) {
        if (!str.isEmpty()) {
            str = str + "\n";
        }
        if (!str2.isEmpty()) {
            str2 = str2 + "\n";
        }
        for (int i = 0; i < ((PhomHand) this.gameState).capacity; i++) {
            if (!(((PhomHand) this.gameState).slots[i] == null)) {
                if (((PhomHand) this.gameState).slots[i].state != 2) {
                    if (((PhomHand) this.gameState).slots[i].totalBet < 0) {
                        CardHandLayer player = (CardHandLayer) ((PhomHand) this.gameState).slots[i];
                        StringBuilder append = new StringBuilder().append(str);
                        String str3 = "%,d";
                        Object[] objArr = new Object[1];
                        objArr[0] = Integer.valueOf(((PhomHand) this.gameState).slots[i].totalBet);
                        player.enqueueMessage(append.append(String.format(str3, objArr)).append(" $").toString());
                        player.showNextMessage();
                    } else if (((PhomHand) this.gameState).slots[i].totalBet > 0) {
                        CardHandLayer player2 = (CardHandLayer) ((PhomHand) this.gameState).slots[i];
                        StringBuilder append2 = new StringBuilder().append(str2).append("+");
                        String str4 = "%,d";
                        Object[] objArr2 = new Object[1];
                        objArr2[0] = Integer.valueOf(((PhomHand) this.gameState).slots[i].totalBet);
                        player2.enqueueMessage(append2.append(String.format(str4, objArr2)).append(" $").toString());
                        player2.showNextMessage();
                    }
                }
            }
        }
    }

    /**
     * Moves the cursor with nextIndex until activePlayer reports not visible, checking at most 10
     * steps. On success it returns without dealCards. Otherwise dealCards is called after the
     * cursor has moved 11 times, since each move happens before the count check.
     */
    public final void advanceSeat() {
        PhomHand phomHand = (PhomHand) this.gameState;
        boolean z = false;
        int i = 0;
        while (true) {
            phomHand.cursor = phomHand.nextIndex(phomHand.cursor);
            i++;
            if (i <= 10) {
                if (!phomHand.activePlayer().isVisible()) {
                    z = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (!z) {
            this.tableView.dealCards();
        }
    }

    /**
     * Acts only when effects holds cards: ContainerListener runs through MessageUtil.runAndWait
     * with the group's listener, then items are removed from the front until none remain, which
     * empties the list whatever its size.
     */
    public final void clearAnimations() {
        if (this.effects.size() != 0) {
            CardGroup betQueue = this.effects;
            MessageUtil.runAndWait(betQueue.listener, new ContainerListener(betQueue));
            while (!this.effects.isEmpty()) {
                this.effects.remove(0);
            }
        }
    }

    @Override
    public final boolean accept(DraggableItem draggableItem, TouchEvent touchEvent) {
        // Action 0 can set enabled and play the sound at most once while the flag stays set.
        // Actions 1 and 2 select and deselect the card. Every event is accepted.
        switch (touchEvent.getAction()) {
            case 0:
                if (!this.enabled) {
                    if (this.gameState.phase == 4) {
                        // Only in phase 4 with cursor equal to current; the sound timeout is
                        // cancelled before it is started again.
                        if (this.gameState.cursor == this.gameState.current) {
                            this.enabled = true;
                            this.soundManager.cancelTimeout();
                            this.soundManager.startTimeout(50, 455);
                        }
                    }
                }
                break;
            case 1:
                ((PhomHand) this.gameState).currentPlayerOrNull().drawables.selectItem(draggableItem);
                break;
            case 2:
                ((PhomHand) this.gameState).currentPlayerOrNull().drawables.deselectItem(draggableItem);
                break;
        }
        return true;
    }

    @Override
    public final void onRoundStart() {
        clearAnimations();
    }
}
