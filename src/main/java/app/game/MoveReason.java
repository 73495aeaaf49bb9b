/*
 * Turns a numeric reason id into the Vietnamese message text to show for it, using one switch over
 * fixed ids.
 */
package app.game;

public final class MoveReason {
	/**
	 * Returns the message text for a reason id
	 */
	public static String getReasonText(int reason) {
		// The starting value doubles as the fallback: any id without a case, such as 0, 7, 19, 23
		// or a negative number, returns this text unchanged.
		String msg = "không xác định";
		// Each case only reassigns msg and breaks, so exactly one text is chosen and no case falls
		// through to another.
		switch (reason) {
		case 1:
			msg = "ăn treo tranh";
			break;
		case 2:
			msg = "chíu được nhưng lại ăn thường";
			break;
		case 3:
			msg = "lấy cạ có sẵn để ăn cạ";
			break;
		case 4:
			msg = "ăn cạ chuyển chờ";
			break;
		case 5:
			msg = "lấy quân trong chắn để ăn cạ";
			break;
		case 6:
			msg = "bỏ chắn ăn chắn hoặc cạ";
			break;
		case 8:
			msg = "bỏ cạ ăn cạ";
			break;
		case 9:
			msg = "bỏ chắn đánh chắn";
			break;
		case 10:
			msg = "đã đánh cạ rồi lại ăn cạ";
			break;
		case 11:
			msg = "xé cạ ăn cạ";
			break;
		case 12:
			msg = "đánh rồi ăn lại đúng cây đó";
			break;
		case 13:
			msg = "đánh cả 2 cây trong chắn";
			break;
		case 14:
			msg = "ăn rồi đánh lại đúng cây đó";
			break;
		case 15:
			msg = "ăn cạ rồi ăn chắn cùng hàng";
			break;
		case 16:
			msg = "đã ăn cạ rồi lại đánh cạ";
			break;
		case 17:
			msg = "ăn cạ đánh con cùng hàng";
			break;
		case 18:
			msg = "ăn lại quân mình trả cửa";
			break;
		case 20:
			msg = "không tìm thấy quân đánh";
			break;
		case 21:
			msg = "ăn bài không tạo thành cạ hoặc chắn";
			break;
		case 22:
			msg = "chờ chi rộng";
			break;
		default:
			break;
		}
		return msg;
	}
}
