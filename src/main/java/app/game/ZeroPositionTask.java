/*
 * Resets the deal button's grid to its first cell; awardBonus schedules it three seconds after
 * showing cell 1.
 */
package app.game;

import java.util.TimerTask;

final class ZeroPositionTask extends TimerTask {

	final BaseGameTable table;

	ZeroPositionTask(BaseGameTable table) {
		this.table = table;
	}

	@Override
	public final void run() {
		CardGrid button = table.dealButton.getGrid();
		if (0 < button.frameCount)
			button.setCell(0 % button.columns, 0 / button.columns);
	}
}
