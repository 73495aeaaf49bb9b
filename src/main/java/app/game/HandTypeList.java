package app.game;

import java.util.ArrayList;

/**
 * A list of hand values kept in sorted order.
 */
public final class HandTypeList extends ArrayList<HandValue> {
	/**
	 * handScores and handRanks are parallel tables indexed by hand type, 20 entries each, matching
	 * maxHandTypes.
	 */
	public static int maxHandTypes = 20;
	/** Translation of hands to scoring */
	public static int[] handScores = new int[] { 2, 3, 3, 4, 5, 4, 7, 8, 6, 3,
			3, 3, 3, 3, 3, 3, 12, 12, 20, 20 };
	/** Conversion of hands to rank */
	public static int[] handRanks = new int[] { 0, 1, 1, 1, 2, 1, 4, 5, 3, 1, 1,
			1, 1, 1, 1, 1, 9, 9, 17, 17 };

	/**
	 * Returns the display name of a hand type
	 */
	public static String getHandName(int type) {
		// Types 1 to 19 have names; 0 and any other value return the default name.
		String result;
		switch (type) {
		case 1: {
			result = "Chì";
			break;
		}
		case 2: {
			result = "Thông";
			break;
		}
		case 3: {
			result = "Tôm";
			break;
		}
		case 4: {
			result = "Lèo";
			break;
		}
		case 5: {
			result = "Bạch Thủ";
			break;
		}
		case 6: {
			result = "Bạch Định";
			break;
		}
		case 7: {
			result = "Tám Đỏ";
			break;
		}
		case 8: {
			result = "Bạch Thủ Chi";
			break;
		}
		case 9: {
			result = "Có chíu";
			break;
		}
		case 10: {
			result = "Thiên Khai";
			break;
		}
		case 11: {
			result = "Ăn Bòn";
			break;
		}
		case 12: {
			result = "Thiên Ù";
			break;
		}
		case 13: {
			result = "Địa Ù";
			break;
		}
		case 14: {
			result = "Chíu Ù";
			break;
		}
		case 15: {
			result = "Ù Bòn";
			break;
		}
		case 16: {
			result = "Thập Thành";
			break;
		}
		case 17: {
			result = "Kính Tứ Chi";
			break;
		}
		case 18: {
			result = "Hoa Rơi Cửa Phật";
			break;
		}
		case 19: {
			result = "Cá Lội Sân Đình";
			break;
		}
		default: {
			result = "Xuông";
			break;
		}
		}
		return result;
	}

	/**
	 * Order holds only if every element is added here. A value that compares equal goes before the
	 * existing one, so adding 5 to [3, 5] gives [3, 5 new, 5]. Each insert is a linear scan.
	 */
	public final void insertSorted(HandValue value) {
		for (int i = 0; i < size(); i++) {
			if (get(i).compare(value.rank, value.suit) >= 0) {
				// Insert before the first value that is not smaller
				this.add(i, value);
				return;
			}
		}
		// Last position
		this.add(value);
	}
}
