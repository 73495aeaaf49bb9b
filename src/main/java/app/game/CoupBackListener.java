package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupBackListener implements TableAction {
	final CoupTableActivity activity;

	public CoupBackListener(CoupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		// The bet button opens the bet dialog.
		activity.showBetDialog();
	}
}
