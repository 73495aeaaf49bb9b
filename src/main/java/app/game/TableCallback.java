package app.game;

/**
 * 
 * Callback ở bàn cá độ
 */

public interface TableCallback extends ActivityHost {
	/**
	 * Huỷ hiển thị
	 */
	void onCancel();

	/**
	 * Trạng thái cập nhật
	 * 
	 * @param status
	 *            trạng thái
	 */
	void onStatus(int status);

	/**
	 * Carries language and rule as bytes, plus a number and a text.
	 */
	void onResult(byte language, byte rule, int value, String str);
}
