package app.game;

final class StateRunnable implements Runnable {
    final BettingSeatState state;

    StateRunnable(BettingSeatState seatState) {
        this.state = seatState;
    }

    @Override
    public final void run() {
        // Posted from showChipSprite: the scene re-sorts its children, so the raised sprite is on top.
        this.state.table.initLayout();
    }
}
