package app.game;

/**
 * Lỗi giới hạn mức cược người chơi.
 * 
 */
public enum BetLimitError {
	/**
	 * Số cược quá thấp.
	 */
	UnderMinimumMoney,
	/**
	 * Số cược quá cao.
	 */
	OverMaximumMoney,
	/**
	 * Số tiền cược lớn hơn số tiền hiện có trong Player's hand.
	 */
	NotEnoughMoneyInHand
}
