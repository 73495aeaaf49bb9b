/*
 * Lists the reasons a bet is rejected. Each reason carries a user-facing Vietnamese message, and
 * toString returns that message so the constant can be shown as it is.
 */
package app.game;

public enum BetError {
	InvalidNumber("Đặt số không hợp lệ."),
	DuplicateNumber("Vé cược có số bị trùng nhau"),
	InvalidConstrain("Đặt Lô Xiên bị sai"), 
	NotEnoughMoney("Bạn không đủ tiền"),
	ClosedTime("Đã hết thời gian đặt cược. Vui lòng quay lại sau!"),		
	OverMaxBetMoney("Bạn đặt cước quá giới hạn cho phép!");
	
	private String message;
	
	private BetError(String msg) {
		this.message = msg;
	}
	
	@Override
	public final String toString() {
		return this.message;
	}
}
