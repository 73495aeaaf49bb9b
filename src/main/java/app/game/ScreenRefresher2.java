package app.game;

final class ScreenRefresher2 implements Runnable {
	final TurnTimerSeat owner;

    ScreenRefresher2(TurnTimerSeat seat) {
        this.owner = seat;
    }

    @Override
    public final void run() {
        // The table is notified only when this seat has a root that holds an occupant.
        if(this.owner.root != null) {
            if(this.owner.root.occupant != null) {
                this.owner.table.onSeatChanged(((TableSeat)this.owner.root));
            }
        }
    }
}
