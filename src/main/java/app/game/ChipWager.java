package app.game;

public final class ChipWager {
	public String label;
	public ChipStack amount;
	private String title = null;
	private String subtitle = null;

	/**
	 * This constructor shows the title (the match) as the label; the other leaves title and
	 * subtitle null.
	 */
	public ChipWager(String title, String title2, ChipStack amount) {
		label = title;
		this.title = title;
		subtitle = title2;
		this.amount = amount;
	}

	public ChipWager(int token, float value, String label) {
		amount = new ChipStack(value, token);
		this.label = label;
	}

	/**
	 * Compares amount value, token and kind only; labels and titles are ignored. The argument must
	 * be a non-null ChipWager.
	 */
	public final boolean equals(Object paramObject) {
		ChipWager other = (ChipWager) paramObject;
		if (amount.getValue() != other.amount.getValue()
				|| amount.getToken() != other.amount.getToken()
				|| amount.kind != other.amount.kind) {
			return false;
		}
		return true;
	}
}
