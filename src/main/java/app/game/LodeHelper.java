package app.game;

import talmelin.gamehd.LodeActivity;

/**
 * The lottery screen's handler: reply 79 with result 1 carries the maximum bet of each BetType,
 * one int each in BetType order.
 */
public final class LodeHelper extends GameMessageHandler {
	private final LodeActivity activity;

	public LodeHelper(LodeActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onBetResult(Packet packet) {
		int[] maxBets = new int[BetType.values().length];
		for (int i = 0; i < maxBets.length && packet.reader.hasMore(); i++)
			maxBets[i] = packet.reader.readInt();
		activity.onIdsUpdated(maxBets);
	}
}
