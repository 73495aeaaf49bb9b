/*
 * A table action that opens the settings dialog of the table activity it wraps.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class GameTableAction implements TableAction{
	final GameTableActivity activity;

	public GameTableAction(GameTableActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void perform() {
		activity.showSettingDialog();	
	}
}
