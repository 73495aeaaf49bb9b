package app.game;

import talmelin.gamehd.LiengTableActivity;

public final class LiengRaiseListener implements TableAction {
	final LiengTableActivity activity;
	
	public LiengRaiseListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void perform() {
		// The slider hides the buttons while it is open. The room view must be a LiengTable or the
		// cast fails.
		((LiengTable) this.activity.table).openRaise();
	}
}
