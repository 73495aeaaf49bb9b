/*
 * Orders cards by a fixed suit ranking and then by rank, where a rank of 1 counts as 10, so that
 * getHighestCard can scan the hand once. getScore sums the raw ranks and wraps the total into the
 * range 1 to 10.
 */
package app.game;

public final class BacayHand extends CardList {

	/**
	 * Maps suit 0 to 0, suit 1 to 3 and suit 2 to 2, and every other value to 1, so suit 1 ranks
	 * highest.
	 */
	private static byte suitOrder(byte b) {
		switch (b) {
		case 0:
			return 0;
		case 1:
			return 3;
		case 2:
			return 2;
		default:
			return 1;
		}
	}

	public static boolean isLowerCard(Card cell1, Card cell2) {
		if (suitOrder(cell1.col) < suitOrder(cell2.col)) {
			return true;
		}
		byte b;
		if (cell1.col == cell2.col) {
			if ((b = cell1.row) == 1) {
				b = 10;
			}
			byte b2;
			if ((b2 = cell2.row) == 1) {
				b2 = 10;
			}
			if (b < b2) {
				return true;
			}
		}
		return false;
	}

	public final Card getHighestCard() {
		Card highestCard = get(0);
		for (int i = 1; i < size(); i++) {
			if (isLowerCard(highestCard, get(i))) {
				highestCard = get(i);
			}
		}
		return highestCard;
	}

	public final int getScore() {
		int totalScore = 0;
		for (final Card card : this) {
			totalScore += card.row;
		}
		// A total of 13 gives 12 % 10 + 1 = 3, and a total of 20 gives 10, not 0. An empty hand
		// gives (-1) % 10 + 1 = 0.
		return (totalScore - 1) % 10 + 1;
	}
}
