package app.game;

/**
 * Round state for a table of up to four seats.
 * Extends {@link TableStatus} with turn order, finish ranks, the hands
 * played in the current round and chip settlement.
 */
public final class PhomRound extends TableStatus {

    protected int playedCount;

    protected boolean justRaised; // set by markKnocked(), cleared by the next submitMeld()
    protected boolean open; // true until the first hand of the current round is played
    protected int discardCount; // next finish rank to hand out
    protected int playerCount; // player count when setTurn() was called

    protected int turnCount; // number of turns taken in this round
    protected int startIndex; // seat that called markKnocked(); isLastTurn() moves the cursor back to it

    /**
     * Only submitMeld() shifts these; tryRaise() pays from prevSlot to lastSlot.
     */
    protected BettingSeatState prevSlot; // previous slot in the round, used to determine payout(s)
    protected BettingSeatState lastSlot; // last slot in the round, used to determine payout(s)

    protected TlmnHand previousHand; // previous hand in the round, used to determine payout
    protected TlmnHand currentHand;
    protected TlmnHand candidateHand; // the hand findCombination() has to beat

    public PhomRound() {
        super(4);
    }

    @Override
    protected final TweenedSprite createSlot(GameHost host) {
        return new BettingSeatState(host);
    }

    @Override
    public final TweenedSprite slotAt(int i) {
        return (BettingSeatState) slots[i];
    }

    @Override
    public final TweenedSprite currentSlot() {
        TweenedSprite s = super.currentSlot();
        // Yields null when the base class has no current slot.
        return s != null ? (BettingSeatState) s : null;
    }

    public final BettingSeatState getCurrentSlot() {
        return (BettingSeatState) super.currentSlot();
    }

    public final BettingSeatState getOwnSlot() {
        return (BettingSeatState) super.cursorSlot();
    }

    @Override
    public final void reset() {
        cursor = 0;
        playedCount = 0;
        discardCount = 0;
        // Round counters are cleared; open, turnCount and the slot links are reset by
        // startRound().
        phase = 1;
    }

    /** True until the first hand of the current round is played. */
    public final boolean isOpen() { return open; }

    /** Moves the cursor to {@code index}, puts every seated slot into state 13 and records the player count. */
    public final void setTurn(int index) {
        cursor = index;
        for (int i = 0; i < capacity; i++) {
            // Slots in state 2 are skipped here and in every other slot loop.
            if (slots[i] != null && slots[i].state != 2)
                ((BettingSeatState) slots[i]).setState3(13);
        }
        playerCount = activeCount;
    }

    /** Starts a new round — resets per-round counters. */
    public final void startRound() {
        open = true;
        turnCount = 0;
        prevSlot = null;
        lastSlot = null;
    }

    /** Gives slot {@code index} the next finish rank and every other seated slot the last rank. */
    public final void selectSlot(int index) {
        // markSlot() also counts this slot in playedCount, so after this call every seated slot is
        // counted once.
        markSlot(index);
        ((BettingSeatState) slots[index]).setState3(0);
        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null && slots[i].state != 2 && i != index) {
                ((BettingSeatState) slots[i]).setState3(0);
                ((BettingSeatState) slots[i]).slotIndex = playerCount - 1;
                playedCount++;
            }
        }
    }

    /** Advances the cursor past idle and visible slots. Returns {@code false} after more than ten hops. */
    public final boolean advanceTurn() {
        // The ten-hop cap stops the loop when every slot is idle or visible.
        int hops = 0;
        do {
            cursor = nextIndex(cursor);
            if (++hops > 10) return false;
        } while (((BettingSeatState) super.cursorSlot()).isIdle() || ((BettingSeatState) super.cursorSlot()).isVisible());
        return true;
    }

    /** Increments the turn counter for the current round. */
    public final void incrementTurnCount() { turnCount++; }

    /** True when every remaining player has had a turn this round; the cursor then goes back to {@link #startIndex}. */
    public final boolean isLastTurn() {
        // Example: 4 active with 1 ranked ends the round after 3 turns.
        if (turnCount == activeCount - playedCount) {
            cursor = startIndex;
            return true;
        }
        return false;
    }

    /** True when one more turn remains in this round. */
    public final boolean isBeforeLastTurn() {
        return turnCount == activeCount - playedCount - 1;
    }

    /**
     * Records {@code hand} as the current hand, shifts the previous one and takes
     * its cards from the current slot. Returns {@code false} when
     * {@link #markKnocked()} was called and {@link #isBeforeLastTurn()} holds.
     */
    public final boolean submitMeld(TlmnHand hand) {
        open = false;
        previousHand = currentHand;
        currentHand = hand;
        candidateHand = currentHand;
        BettingSeatState current = (BettingSeatState) super.cursorSlot();
        prevSlot = lastSlot;
        lastSlot = current;
        // False only right after markKnocked() and with exactly one turn left.
        boolean canBeatTable = !justRaised || this.turnCount != activeCount - playedCount - 1;
        justRaised = false;
        // The slot's state drops by the number of cards played.
        current.setState3(current.getState() - hand.size());
        return canBeatTable;
    }

    /** Gives slot {@code index} the next finish rank. */
    final void markSlot(int index) {
        ((BettingSeatState) slots[index]).slotIndex = discardCount;
        discardCount++;
        playedCount++;
    }

    /** True when at most one player has no finish rank yet. */
    public final boolean isFull() {
        // With 4 active, true once 3 slots hold a rank.
        return playedCount >= activeCount - 1;
    }

    /** Gives slot {@code index} the last finish rank and locks it. */
    public final void dealTo(int index) {
        ((BettingSeatState) slots[index]).setState3(0);
        ((BettingSeatState) slots[index]).slotIndex = activeCount - 1;
        ((BettingSeatState) slots[index]).setLocked(true);
        playedCount++;
    }

    /** Removes an idle slot from the counters — returns {@code false} if it was idle. */
    public final boolean dropIfEmpty(int index) {
        if (((BettingSeatState) slots[index]).isIdle()) {
            // Both counters drop so activeCount - playedCount stays the same.
            activeCount--;
            playedCount--;
            return false;
        }
        return true;
    }

    /**
     * When the current hand is three or four consecutive pairs or a quad, the slot
     * that played the previous hand pays the stake (doubled unless that hand was a
     * single {@code KIND_THREE} or {@code KIND_NONE} card) and the current slot
     * receives 95% of it. Returns {@code true} if a payment was made.
     */
    public final boolean tryRaise() {
        resetTimers();
        // A raise needs two hands played this round.
        if (prevSlot == null) return false;
        if (!(currentHand.size() == 6 && currentHand.isConsecutivePairs()) && !currentHand.isQuad()
                && !(currentHand.size() == 8 && currentHand.isConsecutivePairs())) return false;
        if (prevSlot.isIdle()) return false;
        int stake = mode;
        TlmnHand previous = previousHand;
        // Example: stake 100 after a pair costs 200; with only 150 chips the loss is capped to 150
        // and the winner gets (int)(150 * 0.95f) = 142.
        int loss = -((previous.size() == 1
                && (previous.get(0).col == Card.KIND_THREE || previous.get(0).col == Card.KIND_NONE) ? 1 : 2) * stake);
        BettingSeatState seat = prevSlot;
        // The local player's balance is read from the session, not from the seat.
        int chips = (seat.isLocalPlayer) ? GameSession.getInstance().getUser().getChips() : seat.chips;
        loss = Math.max(loss, -chips);
        int win = (int) (-loss * 0.95f); // the winner receives 95% of the loss
        this.prevSlot.addChips(loss);
        this.lastSlot.addChips(win);
        return true;
    }

    /**
     * When the current hand is the single rank-3 {@code KIND_THREE} card, every other
     * seated slot pays the stake and the current slot receives 95% of it.
     * Returns {@code true} if a payment was made.
     */
    public final boolean tryWinningSet() {
        resetTimers();
        if (currentHand.size() != 1) return false;
        // Only one exact card, row 3 of KIND_THREE, triggers this payout.
        if (currentHand.get(0).row != 3 || currentHand.get(0).col != Card.KIND_THREE) return false;
        int resp = 0;
        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null && slots[i].state != 2 && slots[i] != super.cursorSlot()) {
                int save = -mode;
                BettingSeatState avatarHost = (BettingSeatState) slots[i];
                int chips;
                if (avatarHost.isLocalPlayer) chips = GameSession.getInstance().getUser().getChips();
                else chips = avatarHost.chips;
                // Each loser pays at most its own chips. Example: stake 100, three others with
                // enough chips gives the winner 3 * 95 = 285.
                save = Math.max(save, -chips);
                int state = (int) (-save * 0.95f);  // the winner receives 95% of each loss
                resp += state;
                ((BettingSeatState) slots[i]).addChips(save);
            }
        }
        ((BettingSeatState) super.cursorSlot()).addChips(resp);
        return true;
    }

    /**
     * Pays {@code slot} by its finish rank and the player count: first gets 4× the stake,
     * second 3× (four players) or 2× (three players), third 1× (four players); 5% is kept back.
     */
    public final void settleSlot(BettingSeatState slot) {
        resetTimers();
        int rise = mode;
        int j = playerCount;
        int i = slot.slotIndex;
        int chips;
        // Example with stake 100 and four players: ranks 0 to 3 get 380, 285, 95 and 0.
        if (j == 4) {
            chips = i != 0 ? (i != 1 ? (i != 2 ? 0 : (int) (rise * 0.95f))
                    : (int) (rise * 3 * 0.95f))
                    : (int) (rise * 4 * 0.95f);
        } else if (j == 3) {
            chips = i != 0 ? (i != 1 ? 0 : (int) (rise * 2 * 0.95f))
                    : (int) (rise * 4 * 0.95f);
        } else {
            // Any count other than 3 or 4 pays only rank 0.
            chips = i != 0 ? 0 : (int) (rise * 4 * 0.95f);
        }
        slot.addChips(chips);
    }

    /** Gives the current slot the next finish rank, remembers it as {@link #startIndex} and sets {@link #justRaised}. */
    public final void markKnocked() {
        justRaised = true;
        // isLastTurn() moves the cursor back to this seat.
        startIndex = cursor;
        markSlot(cursor);
    }

    /**
     * Finds the next hand that beats {@link #candidateHand} from the current player's hand
     * and stores it as the new {@link #candidateHand}.
     * Returns an empty {@link TlmnHand} if none is found.
     */
    public final TlmnHand findCombination() {
        TweenedSprite slot = super.currentSlot();
        TlmnHand hand = (TlmnHand) (slot != null ? (BettingSeatState) slot : null).entries;
        TlmnHand lead = candidateHand;
        TlmnHand result = new TlmnHand();
        if (lead != null) {
            search:
            switch (lead.getType()) {
                case 1: {
                    result = new TlmnHand();
                    for (final Card card : hand) {
                        if (TlmnHand.isLessThan(lead.get(0), card)) {
                            result.add(new Card(card.row, card.col));
                            break search;
                        }
                    }
                    lead.get(0);
                    break;
                }
                case 2: {
                    int[] hist = hand.rankCounts();
                    // Rank index: (row - 3 + 13) % 13 maps row 3 to 0, row 13 to 10, row 1 to 11
                    // and row 2 to 12.
                    int start = (byte) ((lead.get(0).row - 3 + 13) % 13);
                    // Pairs start at the lead's own rank, so an equal rank can still win on suit
                    // through beats().
                    for (int i = start; i < 13; i++) {
                        if (hist[i] < 2) continue;
                        // Reverses the rank index; index 10 gives 0, which is turned back into row
                        // 13.
                        byte lo = (byte) (((byte) i + 3) % 13);
                        if (lo == 0) lo = 13;
                        result = new TlmnHand();
                        for (final Card card : hand) {
                            if (card.row == lo) {
                                result.add(new Card(card.row, card.col));
                                if (result.size() == 2) break;
                            }
                        }
                        if (result.size() == 2 && result.beats(lead)) break search;
                    }
                    lead.get(0);
                    result = new TlmnHand();
                    break;
                }
                case 3: {
                    int[] hist = hand.rankCounts();
                    // The +1 means triples must be of a strictly higher rank than the lead.
                    int start = (byte) ((lead.get(0).row - 3 + 13) % 13) + 1;
                    for (int i = start; i < 13; i++) {
                        if (hist[i] < 3) continue;
                        byte lo = (byte) (((byte) i + 3) % 13);
                        if (lo == 0) lo = 13;
                        result = new TlmnHand();
                        for (final Card card : hand) {
                            if (card.row == lo) {
                                result.add(new Card(card.row, card.col));
                                if (result.size() == 3) break search;
                            }
                        }
                        result = new TlmnHand();
                        break search;
                    }
                    result = new TlmnHand();
                    break;
                }
                case 5: {
                    int length = lead.size();
                    int start = lead.get(0).row;
                    // Runs start at the lead's first row; a run must end at index 11 or lower, so
                    // row 2 can never be part of one.
                    for (int i = start; i < 16 - length; i++) {
                        byte len = (byte) length;
                        // Example: length 3 from row 5 gives lo = 2 and hi = 4.
                        byte lo = (byte) (((byte) i - 3 + 13) % 13);
                        if (lo + len > 12) { result = null; }
                        else {
                            int hi = lo + len - 1;
                            result = new TlmnHand();
                            // Cards are taken in hand order, so the run is completed only if its
                            // ranks appear in that order in the hand.
                            for (int j = 0; j < hand.size(); j++) {
                                if ((byte) ((hand.get(j).row - 3 + 13) % 13) == lo) {
                                    result.add(new Card(hand.get(j).row, hand.get(j).col));
                                    lo++;
                                    if (lo > hi) break;
                                }
                            }
                            // the run was not completed from this hand
                            if (lo <= hi) result = null;
                        }
                        if (result == null) continue;
                        if (i == lead.get(0).row) {
                            // same start rank: use the last matching card so the suits can beat the lead
                            for (int j = hand.size() - 1; j >= 0; j--) {
                                if (hand.get(j).row == result.get(result.size() - 1).row) {
                                    result.remove(result.size() - 1);
                                    result.add(new Card(hand.get(j).row, hand.get(j).col));
                                    break;
                                }
                            }
                            if (!result.beats(lead)) continue;
                        }
                        break search;
                    }
                    result = new TlmnHand();
                    break;
                }
                default:
                    break;
            }
        }
        // The result becomes the next target, so repeated calls step through ever stronger hands.
        candidateHand = result;
        return candidateHand;
    }

    /**
     * Returns {@code true} if {@code hand} may be played now: any valid hand while the
     * round is open, otherwise a hand that beats the current hand.
     */
    public final boolean canPlay(TlmnHand hand) {
        // An open round accepts any hand whose type is not 0.
        if (open) return hand.getType() != 0;
        return hand.beats(currentHand);
    }
}
