package app.game;

/**
 * Hướng dẫn requests liên quan đến vị trí.
 * 
 * @see ActivityHost
 */
public interface SeatChangeListener extends ActivityHost {
	/**
	 * Khi vị trí bị thay đổi bởi người chơi.
	 * 
	 * @param player Người chơi thay đổi vị trí
	 * @param seatId ID vị trí của người chơi
	 */
	void onSeatChanged(byte player, int seatId);
}
