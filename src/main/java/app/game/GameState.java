package app.game;

/** Xi dzach's table state: six seats, each a SeatView. */
public final class GameState extends TableStatus {

	public GameState() {
		super(6);
	}

	@Override
	protected TweenedSprite createSlot(GameHost host) {
		SeatView seat = new SeatView(host);
		// The seat's number, which a tap on its icon sends (34).
		seat.seatIndex = (byte) host.minBet;
		return seat;
	}

	public SeatView getSeatAt(int index) {
		return (SeatView) slots[index];
	}

	/** The local player's seat. */
	public SeatView getMySeat() {
		return (SeatView) currentSlot();
	}
}
