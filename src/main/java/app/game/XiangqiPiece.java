/*
 * Models one xiangqi piece: an index from 0 to 31 gives its kind, side and starting square through
 * three tables. canMoveTo tests a target square on a 9 × 10 board read as board[col][row], where a
 * negative cell is empty and a non-negative cell holds a piece index whose /16 is its side. The
 * checks run in a fixed order: range, not staying put, the zone rule in isValidStep, no capture of
 * its own side, then the geometry for its kind.
 */
package app.game;

public class XiangqiPiece {
	/**
	 * Codes 0 to 7 map to fixed Vietnamese texts and any other code gives the generic
	 * unknown-error text. The texts for 5 and 6 begin with a space.
	 */
	public static String errorMessage(byte error) {
		String message;

		switch (error) {
		case 0:
			message = "Lỗi lộ mặt tướng";
			break;
		case 1:
			message = "Lỗi mất tướng";
			break;
		case 2:
			message = "Chiếu tướng";
			break;
		case 3:
			message = "Chiếu hết";
			break;
		case 4:
			message = "Lỗi đi lặp 3 lần";
			break;
		case 5:
			message = " hết thời gian";
			break;
		case 6:
			message = " đầu hàng";
			break;
		case 7:
			message = "Không được chiếu tướng 10 lần liên tục";
			break;
		default:
			message = "Lỗi không xác định";
		}

		return message;
	}

	// 将 or 士 or 象 or 車 or 砲 or 馬 or 兵
	// 0 or 1 or 2 or 3 or 4 or 5 or 6
	public byte kind;
	/**
	 * Indices 0 to 15 get side 0 and indices 16 to 31 get side 1.
	 */
	public byte side;
	// 位置
	public byte col;
	public byte row;
	/**
	 * Three parallel tables, each indexed by index % 16, that supply kind, column and row.
	 */
	public static byte[] kindTable = { 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 6,
			6, 6 };
	public static byte[] colTable = { 4, 3, 5, 2, 6, 0, 8, 1, 7, 1, 7, 0, 2, 4,
			6, 8 };
	public static byte[] rowTable = { 0, 0, 0, 0, 0, 0, 0, 2, 2, 0, 0, 3, 3, 3,
			3, 3 };
	public boolean selected;

	/**
	 * First piece index of a side, for example side 1 gives 16.
	 */
	public static int toBoardOffset(int side) {
		return side * 16;
	}

	/**
	 * Inverse of canMoveTo's split: column 4, row 9 gives 85, which still fits in a byte.
	 */
	public static byte encodePos(byte x, byte y) {
		return (byte) (y * 9 + x);
	}

	/**
	 * Index 20 gives 20 % 16 = 4, so kind 2 and side 1; the column becomes 8 − 6 = 2 and the row 9
	 * − 0 = 9. Indices from 16 up are mirrored through the board centre.
	 */
	public XiangqiPiece(int indexInRange) {
		kind = kindTable[indexInRange % 16];
		side = (byte) (indexInRange / 16);
		if (indexInRange < 16) {
			col = colTable[indexInRange % 16];
			row = rowTable[indexInRange % 16];
		} else {
			col = (byte) (8 - colTable[indexInRange % 16]);
			row = (byte) (9 - rowTable[indexInRange % 16]);
		}
		selected = false;
	}

	/**
	 * Only kinds 0 and 1 (palace) and kind 2 (own half) are limited here, and every other kind
	 * passes.
	 */
	public boolean isValidStep(byte nexCol, byte nexRow) {
		boolean valid = true;

		switch (kind) {
		case 0:
		case 1:
			// Only the 3x3 palace of the own side
			byte deg = side;
			switch (deg) {
			case 0:
				// The palace is columns 3 to 5, with rows 0 to 2 for side 0 and rows 7 to 9 for
				// side 1; any other side leaves valid true.
				valid = (nexCol == 3 && nexRow == 0)
						|| (nexCol == 4 && nexRow == 0)
						|| (nexCol == 5 && nexRow == 0)

						|| (nexCol == 3 && nexRow == 1)
						|| (nexCol == 4 && nexRow == 1)
						|| (nexCol == 5 && nexRow == 1)

						|| (nexCol == 3 && nexRow == 2)
						|| (nexCol == 4 && nexRow == 2)
						|| (nexCol == 5 && nexRow == 2);
				break;
			case 1:
				valid = (nexCol == 3 && nexRow == 9)
						|| (nexCol == 4 && nexRow == 9)
						|| (nexCol == 5 && nexRow == 9)

						|| (nexCol == 3 && nexRow == 8)
						|| (nexCol == 4 && nexRow == 8)
						|| (nexCol == 5 && nexRow == 8)

						|| (nexCol == 3 && nexRow == 7)
						|| (nexCol == 4 && nexRow == 7)
						|| (nexCol == 5 && nexRow == 7);
				break;
			}
			break;
		case 2:
			// Only the own half of the board
			switch (side) {
			case 0:
				// Side 0 keeps rows 0 to 4, and any other side keeps rows 5 to 9.
				valid = nexRow <= 4;
				break;
			default:
				valid = nexRow >= 5;
				break;
			}
			break;
		}

		return valid;
	}

	public final boolean canMoveTo(int indexInRange, byte[][] board) {
		if (indexInRange < 0 || indexInRange > 89) {
			return false;
		}

		// For example, 85 splits into column 4 and row 9.
		byte nexCol = (byte) (indexInRange % 9);
		byte nexRow = (byte) (indexInRange / 9);

		// Kiểm tra không đứng yên
		if (nexCol == col && nexRow == row) {
			return false;
		}

		// Kiểm tra nước đi trong room
		if (!isValidStep(nexCol, nexRow)) {
			return false;
		}

		// An occupied target can be captured only if its index / 16 differs from this piece's
		// side.
		if (board[nexCol][nexRow] >= 0) {
			byte nexSide = (byte) (board[nexCol][nexRow] / 16);
			// Kiểm tra không đi vào quân cùng màu
			if (nexSide == side) {
				return false;
			}
		}

		switch (kind) {
		case 0:
			// Kind 0 moves exactly one square straight; this method does not check whether the two
			// kings face each other.
			return isOrthogonalStep(col, row, nexCol, nexRow);
		case 1:
			// One diagonal step makes the product ±1: (4,1) to (5,2) gives (−1)(−1) = 1, while a
			// straight move gives 0.
			return Math.abs((col - nexCol) * (row - nexRow)) == 1;
		case 2:
			return isElephantEyeOpen(col, row, nexCol, nexRow, board);
		case 3:
			return isRookPathClear(col, row, nexCol, nexRow, board);
		case 4:
			return isCannonJumpValid(col, row, nexCol, nexRow, board);
		case 5:
			return isHorseMoveValid(col, row, nexCol, nexRow, board);
		case 6:
			return isSoldierStepFor(col, row, nexCol, nexRow, side);
		default:
			return false;
		}
	}

	private static boolean isOrthogonalStep(byte oldCol, byte oldRow,
			byte nexCol, byte nexRow) {
		if (oldCol == nexCol) {
			return Math.abs(oldRow - nexRow) == 1;
		}

		if (oldRow == nexRow) {
			return Math.abs(oldCol - nexCol) == 1;
		}

		return false;
	}

	private static boolean isElephantEyeOpen(byte oldCol, byte oldRow,
			byte nexCol, byte nexRow, byte[][] board) {
		// The move must be exactly two squares diagonally. The midpoint must be empty, so (2,0) to
		// (4,2) checks (3,1).
		boolean flag = Math.abs(oldRow - nexRow) == 2
				&& Math.abs(oldCol - nexCol) == 2;
		if (flag) {
			int blockCol = (oldCol + nexCol) / 2;
			int blockRow = (oldRow + nexRow) / 2;
			if (board[blockCol][blockRow] < 0) {
				return true;
			}
		}

		return false;
	}

	private static boolean isRookPathClear(byte oldCol, byte oldRow,
			byte nexCol, byte nexRow, byte[][] board) {
		int col;
		int row;
		int endRow;
		int endCol;
		// Only squares strictly between the two ends are checked. (0,0) to (0,5) checks rows 1 to
		// 4, an adjacent target passes with no checks, and a target off the line fails.
		if (oldCol == nexCol) {
			col = oldCol;
			for (row = Math.min(oldRow, nexRow) + 1, endRow = Math
					.max(oldRow, nexRow) - 1; row <= endRow; row++) {
				if (board[col][row] >= 0) {
					return false;
				}
			}
			return true;
		}
		if (oldRow == nexRow) {
			row = oldRow;
			for (col = Math.min(oldCol, nexCol) + 1, endCol = Math
					.max(oldCol, nexCol) - 1; col <= endCol; col++) {
				if (board[col][row] >= 0) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private static boolean isCannonJumpValid(byte oldCol, byte oldRow,
			byte nexCol, byte nexRow, byte[][] board) {
		// A move to an empty square follows the rook rule.
		if (board[nexCol][nexRow] < 0) {
			return isRookPathClear(oldCol, oldRow, nexCol, nexRow, board);
		}

		// A capture needs exactly one piece in between
		int col;
		int count = 0;
		int row;
		int endRow;
		int endCol;
		if (oldCol == nexCol) {
			col = oldCol;
			for (row = Math.min(oldRow, nexRow) + 1, endRow = Math
					.max(oldRow, nexRow) - 1; row <= endRow; row++) {
				if (board[col][row] >= 0) {
					count++;
				}
			}
			return count == 1;
		}
		if (oldRow == nexRow) {
			row = oldRow;
			for (col = Math.min(oldCol, nexCol) + 1, endCol = Math
					.max(oldCol, nexCol) - 1; col <= endCol; col++) {
				if (board[col][row] >= 0) {
					count++;
				}
			}
			return count == 1;
		}

		// A target that shares neither column nor row fails.
		return false;
	}

	private static boolean isHorseMoveValid(byte oldCol, byte oldRow,
			byte nexCol, byte nexRow, byte[][] board) {
		// Pairs the eight L-shaped jumps with the leg square one step along each jump's long axis.
		// A jump of +1,+2 checks (col, row+1).
		int[] deltaX = new int[] { -1, 1, 2, 2, 1, -1, -2, -2 };
		int[] deltaY = new int[] { 2, 2, 1, -1, -2, -2, -1, 1 };
		int[] offsetX = new int[] { 0, 0, 1, 1, 0, 0, -1, -1 };
		int[] offsetY = new int[] { 1, 1, 0, 0, -1, -1, 0, 0 };

		for (int i = 0; i < deltaX.length; i++) {
			if (nexCol - oldCol == deltaX[i] && nexRow - oldRow == deltaY[i]) {

				// The leg square next to the horse must be empty
				if (board[oldCol + offsetX[i]][oldRow + offsetY[i]] < 0) {
					return true;
				}
				// Only the first matching jump is tested, so a blocked leg returns false.
				break;
			}
		}

		return false;
	}

	private static boolean isSoldierStepFor(byte oldCol, byte oldRow,
			byte nexCol, byte nexRow, byte direction) {
		// The direction is the side. Side 0 steps to row + 1 and may also step sideways from row 5
		// up. Side 1 steps to row − 1 and may step sideways from row 4 down. A backward step is
		// never allowed.
		if (direction == 0) {
			if (oldCol == nexCol && oldRow + 1 == nexRow) {
				return true;
			}
			if (oldRow >= 5 && oldRow == nexRow
					&& Math.abs(oldCol - nexCol) == 1) {
				return true;
			}
		} else {
			if (oldCol == nexCol && oldRow - 1 == nexRow) {
				return true;
			}
			if (oldRow <= 4 && oldRow == nexRow
					&& Math.abs(oldCol - nexCol) == 1) {
				return true;
			}
		}
		return false;
	}

}
