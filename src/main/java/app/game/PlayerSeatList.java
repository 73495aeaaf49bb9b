package app.game;

/**
 * Player list whose entries are {@link SeatAnimationState} instances.
 */
public final class PlayerSeatList extends TableStatus {

    public int          seatIndex;
    /** The dealer's seat, where the betting turn starts, and the first seat that bet this round. */
    public int          dealerSeat, firstSeat;

    public PlayerSeatList() {
        super(6);
    }
    public CardList seatState;

    /**
     * Returns the current player, or null when there is none.
     */
    public final SeatAnimationState getFirstPlayer() {
        TweenedSprite current = super.currentSlot();
        if (current == null) {
            return null;
        }
        return (SeatAnimationState) current;
    }

    /** The seat whose turn it is. */
    public final SeatAnimationState getCursorPlayer() {
        return (SeatAnimationState) super.cursorSlot();
    }

    public final SeatAnimationState getPlayer(int index) {
        // These casts depend on createPlayer() building every seat as a SeatAnimationState.
        return (SeatAnimationState) super.slotAt(index);
    }

    public final SeatAnimationState getMainPlayer() {
        return (SeatAnimationState) super.currentSlot();
    }

    @Override
    public final void reset() {
        super.reset();
        // Each reset starts from an empty CardList.
        this.seatState = new CardList();
    }

    @Override
    protected final TweenedSprite createSlot(final GameHost host) {
        return new SeatAnimationState(host);
    }

    public final void refreshCardStates() {
        for (int i = 0; i < capacity; ++i) {
            // Skips empty seats and seats with status 2, and turns the rest's cards to frame 0,
            // face down.
            if (slots[i] != null && slots[i].state != 2) {
                SeatAnimationState player = (SeatAnimationState) super.slotAt(i);
                for (DraggableItem card : player.drawables) card.resetState();
            }
        }
    }

    @Override
    public final TweenedSprite currentSlot() {
        TweenedSprite current = super.currentSlot();
        if (current == null) {
            return null;
        }
        return (SeatAnimationState) current;
    }
}
