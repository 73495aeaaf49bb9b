package app.game;

/**
 * Commands a game table screen offers its controls: errors, chat, seats, rounds, settings and
 * leaving.
 */
public interface GameActionCallback {
	/**
	 * Hiển thị lỗi.
	 * 
	 * @param message Nội dung lỗi
	 */
	void showError(String message);
	
	/**
	 * Mở thiết lập.
	 */
	void openSettings();
	
	/**
	 * Gửi tin nhắn chat.
	 * 
	 * @param message Nội dung chat
	 */
	void sendChat(String message);
	
	/**
	 * Rời bàn chơi.
	 */
	void leaveTable();
	
	/**
	 * Thiết lập vị trí.
	 * 
	 * @param state Trạng thái
	 * @param seatId ID vị trí
	 */
	void setSeatState(boolean state, byte seatId);
	
	/**
	 * Bắt đầu ván chơi.
	 */
	void startRound();

	void clearBoard();

	/**
	 * Xử lý timeout.
	 */
	void onTimeout();
	
	/**
	 * Hiển thị kết quả.
	 */
	void showResult();

    /**
     * Làm mới bàn chơi.
     */
    public void refreshBoard();

    public void endRound();
}
