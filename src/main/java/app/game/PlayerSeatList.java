package app.game;

/**
 * Player list whose entries are {@link SeatAnimationState} instances.
 */
public final class PlayerSeatList extends PlayerList {

    public int          seatIndex;
    public CardList seatState;

    /**
     * Returns the current player, or null when there is none.
     */
    public final SeatAnimationState getFirstPlayer() {
        TweenedSprite current = super.getCurrentPlayer();
        if (current == null) {
            return null;
        }
        return (SeatAnimationState) current;
    }

    public final SeatAnimationState getPlayer(int index) {
        // These casts depend on createPlayer() building every seat as a SeatAnimationState.
        return (SeatAnimationState) super.getSeat(index);
    }

    public final SeatAnimationState getMainPlayer() {
        return (SeatAnimationState) super.getMainSeat();
    }

    @Override
    public final void reset() {
        super.reset();
        // Each reset starts from an empty CardList.
        this.seatState = new CardList();
    }

    @Override
    protected final TweenedSprite createPlayer(final GameHost host) {
        return new SeatAnimationState(host);
    }

    @Override
    public final void clear() {
        super.clear();
    }

    public final void refreshCardStates() {
        for (int i = 0; i < seatCount; ++i) {
            // Skips empty seats and seats with status 2, and rewinds the rest to frame 0.
            if (seats[i] != null && seats[i].status != 2) {
                SeatAnimationState player = (SeatAnimationState) super.getSeat(i);
                player.animator.setFrame(0);
            }
        }
    }

    @Override
    public final TweenedSprite getCurrentPlayer() {
        TweenedSprite current = super.getCurrentPlayer();
        if (current == null) {
            return null;
        }
        return (SeatAnimationState) current;
    }
}
