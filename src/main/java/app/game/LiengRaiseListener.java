package app.game;

import talmelin.gamehd.LiengTableActivity;

public final class LiengRaiseListener implements TableAction {
	final LiengTableActivity activity;
	
	public LiengRaiseListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void perform() {
		// Hides the action bar before raising. The room view must be a SeatView3 or the cast
		// fails.
		this.activity.table.actionButtons.resetSlots();
		((SeatView3) this.activity.table).openRaise();
	}
}
