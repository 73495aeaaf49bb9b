package app.game;

final class DealRunnable implements Runnable {
    final SeatView owner;

    DealRunnable(SeatView seat) {
        owner = seat;
    }

    @Override
    public final void run() {
        // On the engine's tick, the seat's icon loses its touch area and leaves the table.
        owner.table.unregisterTouchArea(owner.sprite);
        owner.table.detachChild(owner.sprite);
    }
}
