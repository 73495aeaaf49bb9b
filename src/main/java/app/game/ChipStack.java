package app.game;

/**
 * One odds cell: its odds (the value) and its id (the token), which is the match id times 100
 * plus the bet option (kind, a MatchBetType ordinal).
 */
public final class ChipStack {
	public float value;
	public int token;
	public int kind;

	public ChipStack(float value, int token) {
		this.value = value;
		this.token = token;
		this.kind = token % 100;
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
		return kind;
	}

	public int getIndex() {
		return kind;
	}

	public int getOptionIndex() {
		return kind;
	}

	public int getMatchId() {
		return token / 100;
	}
}
