package app.game;

import talmelin.gamehd.BetLodeActivity;

final class BetLodeTask implements Runnable {
	BetLodeTask(final BetCountListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {		
		PacketFactory.sendIdByteText(BetLodeActivity.getLodeType(owner.activity), BetLodeActivity.getSelectedCount(owner.activity), 
				BetLodeActivity.getNumbers(owner.activity));
	}

	private final BetCountListener owner;
}
