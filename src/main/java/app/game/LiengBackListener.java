package app.game;

import talmelin.gamehd.LiengTableActivity;

public final class LiengBackListener implements TableAction {
	final LiengTableActivity activity;

	public LiengBackListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		// Cancels the hint timeout before calling, as its sibling actions do.
		activity.table.soundManager.cancelTimeout();
		LiengTable.sendCall();
	}
}
