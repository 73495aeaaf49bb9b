/*
 * Static tables of whole numbers; the array references are final, but any caller can still change
 * their elements.
 */
package app.game;

public final class BetTables {
	/**
	 * Holds duplicates (10 and 15 each appear twice), so a value does not identify a single index.
	 */
	public static final int[] betAmounts = new int[] { 2, 5, 10, 10, 15, 15,
			20, 30, 50, 100 };
	public static final int[] prizeAmounts = new int[] { 200, 500, 1000, 3000 };
	public static final int[] timeLimits = new int[] { 10 * 60, 20 * 60,
			60 * 60, 120 * 60 };
	/**
	 * Has 24 entries, the same count as sparseCodes.
	 */
	public static final int[] sequenceCodes = new int[] { 30, 43, 15, 7, 30,
			28, 43, 90, 28, 90, 30, 20, 43, 90, 43, 25, 30, 20, 30, 90, 28, 30,
			90, 28 };
	public static final int[] sparseCodes = { 1, 2, 8, 9, 1, 5, 3, 0, 4, 0, 1,
			6, 2, 0, 3, 7, 1, 6, 1, 0, 4, 1, 0, 5 };
}
