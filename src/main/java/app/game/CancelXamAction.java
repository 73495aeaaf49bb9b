/*
 * Table action that stops the turn timeout and then sends player-ready as false right away, with
 * no confirmation step.
 */
package app.game;

import talmelin.gamehd.XamTableActivity;

public final class CancelXamAction implements TableAction {
	
	final XamTableActivity activity;
	
	public CancelXamAction(XamTableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		this.activity.table.soundManager.cancelTimeout();
		
		GameTableScreen.sendPlayerReady(false);
	}
}
