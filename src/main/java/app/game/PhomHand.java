/*
 * Keeps a table's round and turn state and settles chips between its CardHandLayer seats.
 * submitCombo records each play: it shifts currentPick to previousPick and makes the combo both
 * lastCombo, which isValidCombo tests against, and the base that suggestCombo searches above.
 * recordPass, forgetPass and incrementSkip keep the counts read by hasPassedAll and isLastTurn.
 * reset clears the round's pass state, and clearTurn clears the turn's picks. settleRound,
 * distributeScore and settleLoss cap each payment at what the payer holds and credit the receiver
 * 95% of it.
 */
package app.game;

import java.util.Iterator;

public final class PhomHand extends TableStatus
{
    /**
     * Skips in the current turn, compared with activeCount - 1 by isLastTurn; clearTurn sets it
     * back to zero.
     */
    protected int skipCount;
    /**
     * Seat of the play before lastCombo, charged by settleRound; it stays null until two plays
     * have been submitted after clearTurn.
     */
    protected CardHandLayer previousPick;
    protected int passCount;
    /** The seats whose answer passCount holds, a bit a seat. */
    protected int answered;
    protected CardHandLayer currentPick;
    /**
     * Seat recorded by recordPass with open set, or -1 after reset; settleLoss charges it, and
     * distributeScore prices every loser with lossOfB while it is set.
     */
    protected int openIndex;
    protected XamHand suggestedCombo = new XamHand(); // empty until a combo is played (suggest read null)
    /**
     * Last play given to submitCombo; while firstTurn is true, isValidCombo does not read it.
     */
    protected XamHand lastCombo;
    protected boolean firstTurn;
    
    @Override
    public final TweenedSprite slotAt(final int n) {
        return (CardHandLayer)this.slots[n];
    }
    
    @Override
    public final TweenedSprite currentSlot() {
        final TweenedSprite currentSlot = super.currentSlot();
        if (currentSlot == null) {
            return null;
        }
        return (CardHandLayer)currentSlot;
    }
    
    public PhomHand() {
        super(4);
    }
    
    @Override
    public final void reset() {
        // skipCount, the picks and firstTurn are left for clearTurn.
        this.cursor = 0;
        this.passCount = 0;
        this.answered = 0;
        this.openIndex = -1;
        this.phase = 1;
    }
    
    public final boolean isFirstTurn() {
        return this.firstTurn;
    }
    
    @Override
    protected final TweenedSprite createSlot(final GameHost gameHost) {
        return new CardHandLayer(gameHost);
    }
    
    public final void clearTurn() {
        this.firstTurn = true;
        this.skipCount = 0;
        this.previousPick = null;
        this.currentPick = null;
    }
    
    public final void recordPass(final int openIndex, final boolean open) {
        // Every call counts, and the seat's bit is set; for example, seat 2 ORs 0b100 into
        // answered.
        ++this.passCount;
        this.answered |= 1 << openIndex;
        // An opening pass also moves the cursor to that seat and stores it as openIndex.
        if (open) {
            this.cursor = (this.openIndex = openIndex);
        }
    }
    
    /**
     * A seat that leaves (-11) no longer counts in activeCount, so its answer, and its skip in
     * this turn (its lost-turn mark), no longer count either.
     */
    public final void forgetPass(final int seat) {
        if (((CardHandLayer) this.slots[seat]).isVisible()) --this.skipCount;
        // The bit is checked before it is cleared, so a second call for the same seat does not
        // lower passCount again.
        if ((this.answered & 1 << seat) != 0) --this.passCount;
        this.answered &= ~(1 << seat);
    }

    public final boolean hasPassedAll() {
        return this.passCount >= this.activeCount;
    }
    
    public final boolean isLastTurn() {
        // With 4 active seats, 3 skips make this true.
        return this.skipCount >= this.activeCount - 1;
    }
    
    public final void incrementSkip() {
        ++this.skipCount;
    }
    
    public final boolean submitCombo(final XamHand lastCombo) {
        // Cards leave the stored hand only when cursor equals current, and each is matched by row
        // and col; the current slot must then be non-null.
        if (this.cursor == this.current) {
            final TweenedSprite currentSlot = super.currentSlot();
            final CardHandLayer cardHandLayer = currentSlot == null ? null : (CardHandLayer)currentSlot;
            for (final Card card : lastCombo) {
                final Card found = cardHandLayer.entries.findCard(card.row, card.col);
                cardHandLayer.entries.remove(found);
            }
        }
        this.firstTurn = false;
        this.lastCombo = lastCombo;
        this.suggestedCombo = this.lastCombo;
        final CardHandLayer player = (CardHandLayer)super.cursorSlot();
        this.previousPick = this.currentPick;
        this.currentPick = player;
        ((CardHandLayer)super.cursorSlot()).setState2(((CardHandLayer)super.cursorSlot()).getState() - lastCombo.size());
        if (((CardHandLayer)super.cursorSlot()).isIdle()) {
            return true;
        }
        // Otherwise true only while a seat has opened and the cursor is on another seat.
        return this.openIndex != -1 && this.cursor != this.openIndex;
    }
    
    public final boolean settleRound() {
        this.resetTimers();
        // With no earlier play since clearTurn there is nobody to charge.
        if (this.previousPick == null) {
            return false;
        }
        // currentPick played lastCombo, so a four of a kind there charges previousPick.
        if (this.lastCombo.isFourOfAKind()) {
            final int loss = ScoreCalculator.lossOfA(this.mode);
            final TurnTimerSeat seat = this.previousPick;
            // The payment is capped at the payer's funds, which are the session balance for the
            // local player and chips otherwise: a loss of -100 against 60 held gives -60, and the
            // gain is (int)(60 * 0.95) = 57.
            final int max = Math.max(loss, -(seat.isLocalPlayer ? GameSession.getInstance().getUser().getBalance() : seat.chips));
            // the receiving side gets 95% of what is paid
            final int gain = (int)(-max * 0.95f);
            this.previousPick.addChips(max);
            this.currentPick.addChips(gain);
            return true;
        }
        return false;
    }
    
    public final void distributeScore(final CardHandLayer cardHandLayer, final CardHandLayer cardHandLayer2) {
        this.resetTimers();
        int n = 0;
        for (int i = 0; i < this.capacity; ++i) {
            // Empty slots, slots in state 2 and the winner pay nothing.
            if (this.slots[i] != null && ((CardHandLayer)this.slots[i]).state != 2 && this.slots[i] != cardHandLayer) {
                int loss;
                // While a seat has opened, each loser's loss is the flat lossOfB; otherwise it
                // depends on the cards still held, and a full 10-card hand is priced by lossOfC.
                if (this.openIndex != -1) {
                    loss = ScoreCalculator.lossOfB(this.mode);
                }
                else {
                    final CardHandLayer cardHandLayer3 = (CardHandLayer)this.slots[i];
                    final int mode = this.mode;
                    loss = cardHandLayer3.entries.size() == 10 ? ScoreCalculator.lossOfC(mode) : ScoreCalculator.lossProduct(mode, cardHandLayer3.entries.size());
                    // a non-empty hand that holds only twos
                    boolean onlyTwos;
                    if (cardHandLayer3.entries.size() != 0) {
                        onlyTwos = true;
                        final Iterator<Card> iterator = cardHandLayer3.entries.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().row != 2) {
                                onlyTwos = false;
                                break;
                            }
                        }
                    }
                    else {
                        onlyTwos = false;
                    }
                    // An all-twos hand overrides the loss computed above.
                    if (onlyTwos) {
                        loss = ScoreCalculator.lossOfD(mode);
                    }
                }
                int max;
                // A given payer covers every loser, with its cap read afresh on each pass; without
                // one, each loser pays its own capped loss.
                if (cardHandLayer2 != null) {
                    max = Math.max(loss, -(cardHandLayer2.isLocalPlayer ? GameSession.getInstance().getUser().getBalance() : cardHandLayer2.chips));
                    cardHandLayer2.addChips(max);
                }
                else {
                    final TurnTimerSeat seat = (CardHandLayer)this.slots[i];
                    max = Math.max(loss, -(seat.isLocalPlayer ? GameSession.getInstance().getUser().getBalance() : seat.chips));
                    ((CardHandLayer)this.slots[i]).addChips(max);
                }
                // n sums what was paid; for example, two payments of -20 give n = 40, and the
                // winner gets (int)(40 * 0.95) = 38.
                n -= max;
            }
        }
        cardHandLayer.addChips((int)(n * 0.95f));
    }
    
    public final void settleBonus(final CardHandLayer cardHandLayer) {
        this.resetTimers();
        // Only a last combo whose first card is row 2 earns this bonus.
        if (((Card)this.lastCombo.get(0)).row != 2) {
            return;
        }
        int j = 0;
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null && ((CardHandLayer)this.slots[i]).state != 2 && this.slots[i] != cardHandLayer) {
                // j sums how far each other seat's hand is below 10 cards; for example, hands of 7
                // and 9 cards give 3 + 1 = 4.
                j += 10 - ((CardHandLayer)this.slots[i]).entries.size();
            }
        }
        // With j at 0 nothing is owed, and the division below would fail.
        if (j == 0) {
            return;
        }
        // The unit is capped so that j units fit in cardHandLayer's funds: mode 100, funds 200 and
        // j of 4 give min(100, 50) = 50.
        final int min = Math.min(this.mode, (cardHandLayer.isLocalPlayer ? GameSession.getInstance().getUser().getBalance() : cardHandLayer.chips) / j);
        for (int k = 0; k < this.capacity; ++k) {
            if (this.slots[k] != null && ((CardHandLayer)this.slots[k]).state != 2 && this.slots[k] != cardHandLayer) {
                final int score = ScoreCalculator.discountedProduct(min, 10 - ((CardHandLayer)this.slots[k]).entries.size());
                ((CardHandLayer)this.slots[k]).addChips(score);
            }
        }
        cardHandLayer.addChips(ScoreCalculator.lossProductAlt(min, j));
    }
    
    public final void settleLoss(final CardHandLayer cardHandLayer) {
        this.resetTimers();
        // openIndex must name a seat here, because -1 fails the slot lookup; that seat pays
        // lossWithRounds capped at its funds, and cardHandLayer receives 95% of it.
        final int lossWithRounds = ScoreCalculator.lossWithRounds(this.mode, this.activeCount);
        final int openIndex = this.openIndex;
        final TurnTimerSeat seat = (CardHandLayer)this.slots[openIndex];
        final int max = Math.max(lossWithRounds, -(seat.isLocalPlayer ? GameSession.getInstance().getUser().getBalance() : seat.chips));
        final int payerIndex = this.openIndex;
        ((CardHandLayer)this.slots[payerIndex]).addChips(max);
        cardHandLayer.addChips((int)(-max * 0.95f));
    }
    
    /**
     * Finds a play in the current hand that beats suggestedCombo of the same kind: single, pair,
     * triple or straight. Empty means nothing was found. The result becomes the base for the next
     * call.
     */
    public final XamHand suggestCombo() {
        final TweenedSprite currentSlot = super.currentSlot();
        final XamHand hand = (XamHand)(currentSlot == null ? null : (CardHandLayer)currentSlot).entries;
        final XamHand previous = this.suggestedCombo;
        // Under the rank mapping, row 3 is rank 0, row 1 is rank 11 and row 2 is rank 12, so a
        // single of row 13 (rank 10) is beaten only by rows 1 and 2.
        XamHand result = new XamHand();
        // ranks are compared as (row + 10) % 13
        search:
        switch (previous.handType()) {
            // Takes the first card in hand order that ranks strictly above the previous single; if
            // there is none, result stays empty.
            case 1: {
                result = new XamHand();
                final Iterator<Card> iterator = hand.iterator();
                Card card;
                do {
                    if (!iterator.hasNext()) {
                        previous.get(0);
                        break search;
                    }
                    card = iterator.next();
                } while ((byte)((((Card)previous.get(0)).row + 10) % 13) >= (byte)((card.row + 10) % 13));
                result.add(new Card(card.row, card.col));
                break;
            }
            case 2: {
                final int[] rankCounts = hand.rankCounts();
                // Scans ranks above the previous pair's rank. rankCounts is indexed by rank, and
                // target turns the rank back into a row; for example, rank 10 gives (10 + 3) % 13
                // = 0, stored as 13.
                for (int i = (byte)((((Card)previous.get(0)).row + 10) % 13) + 1; i < 13; i++) {
                    if (rankCounts[i] >= 2) {
                        final byte n = (byte)(((byte)i + 3) % 13);
                        final byte target = n == 0 ? (byte)13 : n;
                        result = new XamHand();
                        for (final Card card : hand) {
                            if (card.row == target) {
                                result.add(new Card(card.row, card.col));
                                if (result.size() == 2) {
                                    break search;
                                }
                            }
                        }
                        // If two cards of that row are not found, no pair is offered and higher
                        // ranks are not tried.
                        result = new XamHand();
                        break search;
                    }
                }
                result = new XamHand();
                break;
            }
            case 3: {
                final int[] rankCounts = hand.rankCounts();
                for (int i = (byte)((((Card)previous.get(0)).row + 10) % 13) + 1; i < 13; i++) {
                    if (rankCounts[i] >= 3) {
                        final byte n = (byte)(((byte)i + 3) % 13);
                        final byte target = n == 0 ? (byte)13 : n;
                        result = new XamHand();
                        for (final Card card : hand) {
                            if (card.row == target) {
                                result.add(new Card(card.row, card.col));
                                if (result.size() == 3) {
                                    break search;
                                }
                            }
                        }
                        result = new XamHand();
                        break search;
                    }
                }
                result = new XamHand();
                break;
            }
            case 5: {
                final int size = previous.size();
                // Start rows run upward from just above the previous straight's first card; a run
                // reaching rank 12 (row 2) fails the check below.
                for (int i = ((Card)previous.get(0)).row + 1; i < 16 - size; i++) {
                    final byte length = (byte)size;
                    byte rank = (byte)(((byte)i + 10) % 13);
                    if (rank + length <= 12) {
                        final int lastRank = rank + length - 1;
                        result = new XamHand();
                        final Iterator<Card> iterator = hand.iterator();
                        // One pass over the hand collects rank, rank + 1 and so on in turn, so a
                        // run is found only if its cards come in rising rank order. Running out
                        // sets result to null, and the next start is tried.
                        while (true) {
                            if (!iterator.hasNext()) {
                                result = null;
                                break;
                            }
                            final Card card = iterator.next();
                            if ((byte)((card.row + 10) % 13) == rank) {
                                result.add(new Card(card.row, card.col));
                                if (++rank > lastRank) {
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        result = null;
                    }
                    if (result != null) {
                        break search;
                    }
                }
                result = new XamHand();
                break;
            }
            default:
                break;
        }
        this.suggestedCombo = result;
        return this.suggestedCombo;
    }
    
    public final boolean isValidCombo(final XamHand hand2) {
        // Before the first play of a turn, any combo whose handType is not 0 is accepted.
        if (this.firstTurn) {
            return hand2.handType() != 0;
        }
        final XamHand hand3 = this.lastCombo;
        if (hand2.handType() != 0) {
            boolean bombBeats;
            // A four of a kind also beats a single row-2 card, such as four 7s over a lone 2, or a
            // four of a kind it beats, whatever the sizes.
            if (hand2.isFourOfAKind()) {
                if (hand3.size() == 1 && ((Card)hand3.get(0)).row == 2) {
                    bombBeats = true;
                }
                else if (hand3.isFourOfAKind() && hand2.beats(hand3)) {
                    bombBeats = true;
                }
                else {
                    bombBeats = false;
                }
            }
            else {
                bombBeats = false;
            }
            if (bombBeats) {
                return true;
            }
            // Otherwise the play must match lastCombo in size and type and beat it.
            if (hand2.size() == hand3.size() && hand2.handType() == hand3.handType() && hand2.beats(hand3)) {
                return true;
            }
        }
        return false;
    }
    
    public final CardHandLayer currentPlayerOrNull() {
        final TweenedSprite currentSlot = super.currentSlot();
        if (currentSlot == null) {
            return null;
        }
        return (CardHandLayer)currentSlot;
    }
    
    public final CardHandLayer activePlayer() {
        return (CardHandLayer)super.cursorSlot();
    }
}
