package app.game;

/**
 * One odds cell of a match: the bet option (a MatchBetType ordinal, the token) and its odds (the
 * value). kind holds the id of the match the cell belongs to; the widgets set it.
 */
public final class ChipStack {
	public float value;
	public int token;
	public int kind;

	public ChipStack(float value, int token) {
		this.value = value;
		this.token = token;
	}

	/** The odds as they travel on the wire: times 10000, rounded. */
	public int getValue() {
		return Math.round(value * 10000);
	}

	public int getToken() {
		return token;
	}

	public int getId() {
		return token;
	}

	public int getType() {
		return token;
	}

	public int getIndex() {
		return token;
	}

	public int getOptionIndex() {
		return token;
	}

	public int getMatchId() {
		return kind;
	}
}
