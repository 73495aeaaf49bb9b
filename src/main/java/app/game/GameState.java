package app.game;

/** Xi dzach's table state: six seats, each a SeatView. */
public final class GameState extends TableStatus {

	public GameState() {
		super(6);
	}

	@Override
	protected TweenedSprite createSlot(GameHost host) {
		return new SeatView(host);
	}

	public SeatView getSeatAt(int index) {
		return (SeatView) slots[index];
	}

	/** The local player's seat. */
	public SeatView getMySeat() {
		return (SeatView) currentSlot();
	}
}
