/*
 * Maps a balance to a Vietnamese rank name by walking the ascending thresholds until one exceeds
 * the balance. That threshold's index picks the Level.
 */
package app.game;

public final class PlayerLevel {
private static int[] levels = new int[] {50000, 500000, 5000000, 50000000, Integer.MAX_VALUE};
	
	public static enum Level {
		Farmer,
		RichFarmer,
		Landlord,
		GreatAristocraticFamily,
		VIP
	}

	public static final String getLevelName(int balance) {
		int levelIndex = 0;
		// Example: a balance of 500000 passes 50000 and 500000 and stops at 5000000, giving index
		// 2, Landlord. The Integer.MAX_VALUE bound ends the walk for every smaller balance.
		while (PlayerLevel.levels[levelIndex] <= balance)
			levelIndex++;
				
		Level level = Level.values()[levelIndex];
		
		switch (level) {
		case Farmer:
			return "Tá điền";
		case RichFarmer:
			return "Phú nông";
		case Landlord:
			return "Địa chủ";
		case GreatAristocraticFamily:
			return "Đại gia";
		default:
			return "V.I.P";
		}
	}
}
