/*
 * A Runnable that, when run, sends a lode bet using the type, selected count and numbers read from
 * the owner's activity.
 */
package app.game;

import talmelin.gamehd.BetLodeActivity;

final class BetLodeTask implements Runnable {
	BetLodeTask(final BetLodeConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {		
		PacketFactory.sendListWithNames(BetLodeActivity.getLodeType(owner.activity), BetLodeActivity.getSelectedCount(owner.activity), 
				BetLodeActivity.getNumbers(owner.activity));
	}

	private final BetLodeConfirmListener owner;
}
