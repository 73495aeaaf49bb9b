/*
 * Captures two bytes and an int at construction and, when run, passes them with the activity to
 * MainActivity.refreshPlayerInfo. A delayed run still uses the captured values, not current ones.
 */
package app.game;

import talmelin.gamehd.MainActivity;

public final class MainActivityUpdater implements Runnable {
	final MainActivity activity;
	private final byte firstByte;
	private final byte secondByte;
	private final int intValue;

	public MainActivityUpdater(MainActivity activity, byte b, byte b3,
			int intValue) {
		this.activity = activity;
		firstByte = b;
		secondByte = b3;
		this.intValue = intValue;
	}

	@Override
	public final void run() {
		MainActivity.refreshPlayerInfo(activity, firstByte, secondByte,
				intValue);
	}
}
