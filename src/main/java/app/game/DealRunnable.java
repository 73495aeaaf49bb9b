package app.game;

final class DealRunnable implements Runnable {
    final SeatView owner;

    DealRunnable(SeatView seat) {
        owner = seat;
    }

    @Override
    public final void run() {
        // The sprite is added as a seat before it leaves the sprite list. owner.sprite must be a
        // TableSeat.
        owner.scene.addSeat((TableSeat) owner.sprite);
        owner.scene.removeSprite(owner.sprite);
    }
}
