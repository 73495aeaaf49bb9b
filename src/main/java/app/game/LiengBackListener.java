package app.game;

import talmelin.gamehd.LiengTableActivity;

public final class LiengBackListener implements TableAction {
	final LiengTableActivity activity;

	public LiengBackListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		// Releases the table loader before clearing SeatView3's shared state.
		activity.table.loader.release();
		SeatView3.clear();
	}
}
