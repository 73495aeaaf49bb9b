package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupBackListener implements TableAction {
	final CoupTableActivity activity;

	public CoupBackListener(CoupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		// Back leaves the table directly, with no confirmation here.
		activity.leaveTable();
	}
}
