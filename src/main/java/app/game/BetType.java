/*
 * Bet kinds, each carrying a payout rate and a display label; toString returns the label, so
 * showing a constant gives its label rather than its name.
 */
package app.game;

public enum BetType {
	Lo(3.4f, "Lô"), Xien2(10, "Xiên 2"), Xien3(40, "Xiên 3"), Xien4(100,
			"Xiên 4"), Lo3Cang(30, "Lô 3 càng"), De(70, "Đề"), DeDau(7,
			"Đề đầu"), DeCuoi(7, "Đề cuối"), De3Cang(450, "Đề 3 càng");

	private String label;
	/**
	 * Public and not final, so a change at runtime affects every user of the constant.
	 */
	public float payoutRate;

	private BetType(float t1, String label) {
		this.label = label;
		payoutRate = t1;
	}

	public final String toString() {
		return label;
	}
}
