package app.game;

/**
 * The Chan table's state: up to four GameScene seats; the local player's seat holds the hand.
 */
public final class GameTableModel extends TableStatus {

	public GameTableModel() {
		super(4);
	}

	@Override
	public TweenedSprite createSlot(GameHost host) {
		return new GameScene(host);
	}

	public GameScene getSeat(int index) {
		return (GameScene) slots[index];
	}

	/** The local player's seat: its centre row is the hand. */
	public GameScene getHand() {
		return (GameScene) currentSlot();
	}
}
