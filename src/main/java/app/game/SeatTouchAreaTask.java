package app.game;

final class SeatTouchAreaTask implements Runnable {
	final TurnTimerSeat owner;

    SeatTouchAreaTask(TurnTimerSeat seat) {
        this.owner = seat;
    }

    @Override
    public final void run() {
        // The root becomes a touch area of the table only while it is attached to a parent.
        if(this.owner.root != null) {
            if(this.owner.root.parent != null) {
                this.owner.table.registerTouchArea(((TableSeat)this.owner.root));
            }
        }
    }
}
