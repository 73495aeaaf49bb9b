/*
 * Rank and suit pair with an ordering check and a decoder from a packed index.
 */
package app.game;

public final class HandValue {
	public static byte RANK_NONE = 0;
	public static byte RANK_ONE = 1;
	public static byte RANK_TWO = 2;

	public static byte SUIT_ONE = 1;
	public static byte SUIT_TWO = 2;

	public static byte MAX_VALUE = 10;

	public byte rank = 2;
	public byte suit = 0;
	public byte kicker = 0;

	public HandValue() {

	}

	public HandValue(byte rank, byte suit) {
		this.rank = rank;
		this.suit = suit;
	}

	/**
	 * Returns 1 if the rank argument is lower than this rank and -1 if it is higher; on equal
	 * ranks, kicker is compared with this.suit the same way. With rank 5 and suit 2, compare(5, 1)
	 * gives 1.
	 */
	public final int compare(byte rank, byte kicker) {
		if (rank < this.rank)
			return 1;
		if (rank > this.rank)
			return -1;
		if (kicker < this.suit)
			return 1;
		if (kicker > this.suit)
			return -1;

		return 0;
	}

	// index is packed as rank * 4 + suit
	public static HandValue fromIndex(byte index) {
		// Index 13 gives rank 3 and suit 1.
		byte rank = (byte) (index / 4);
		byte suit = (byte) (index % 4);
		HandValue card = new HandValue(rank, suit);
		return card;
	}
}
