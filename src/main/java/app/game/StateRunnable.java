package app.game;

final class StateRunnable implements Runnable {
    final BettingSeatState state;

    StateRunnable(BettingSeatState seatState) {
        this.state = seatState;
    }

    @Override
    public final void run() {
        // Posted from showChipSprite to redraw the scene that holds the seat.
        this.state.table.refresh();
    }
}
