/*
 * Plain mutable record of one bet: its type, stake, the numbers bet on, a timestamp, a status
 * code, a label and a settled flag.
 */
package app.game;

public final class BetInfo {
	public String[] numbers;
	public int amount;
	public long timestamp;
	public BetType betType;
	public int status;
	public String label;
	public boolean settled;

	/**
	 * Leaves every field at its default: null references, zero numbers and settled false.
	 */
	public BetInfo() {
	}

	/**
	 * Sets every field except label, which stays null.
	 */
	public BetInfo(BetType betType2, long timestamp2, int amount2,
			String[] numbers2, boolean settled2, int status2) {
		betType = betType2;
		timestamp = timestamp2;
		amount = amount2;
		// The array reference is stored as given, so later changes the caller makes to it show up
		// here.
		numbers = numbers2;
		settled = settled2;
		status = status2;
	}

	/**
	 * Leaves status at 0 and settled false.
	 */
	public BetInfo(BetType betType2, String label2, long timestamp2, int amount2,
			String[] numbers2) {
		betType = betType2;
		label = label2;
		timestamp = timestamp2;
		amount = amount2;
		numbers = numbers2;
	}

	/**
	 * Same as the five-argument form plus status; settled stays false.
	 */
	public BetInfo(BetType betType2, String label2, long timestamp2, int amount2,
			String[] numbers2, int status2) {
		betType = betType2;
		label = label2;
		timestamp = timestamp2;
		amount = amount2;
		numbers = numbers2;
		status = status2;
	}
}
