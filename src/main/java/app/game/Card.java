package app.game;

public final class Card {
	public static byte KIND_NONE = 0;
	public static byte KIND_ONE = 1;
	public static byte KIND_TWO = 2;
	public static byte KIND_THREE = 3;
	// the red suits by TlmnHand's order (col 3 spades, 0 clubs, 1 diamonds, 2 hearts)
	public static byte KIND_DIAMOND = 1;
	public static byte KIND_HEART = 2;

	public byte col = 0;
	/**
	 * A default cell starts at row 1, col 0, not at the origin.
	 */
	public byte row = 1;
	public int score = 0;
	public byte flags = 0;

	public Card() {

	}

	public Card(byte row, byte col) {
		this.row = row;
		this.col = col;
	}

	// index is packed as row * 4 + col
	public static Card fromIndex(byte index) {
		// Example: index 9 gives row 2, col 1; negative indexes give zero or negative parts.
		byte row = (byte) (index / 4);
		byte col = (byte) (index % 4);
		Card slot = new Card(row, col);
		return slot;
	}
}
