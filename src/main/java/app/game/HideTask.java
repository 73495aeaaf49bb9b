/*
 * A timer task that hides the owner's hint panel and banner panel when it fires.
 */
package app.game;

import java.util.TimerTask;

final class HideTask extends TimerTask {
	final BaseTableController owner;

	HideTask(BaseTableController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.hintPanel.setVisible(false);
		owner.bannerPanel.setVisible(false);
	}
}
