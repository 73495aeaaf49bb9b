/*
 * Player list built with super(6) whose slots are created as BaccaratSeatTable; its lookups cast
 * the base results to that type.
 */
package app.game;

/**
 * A player list whose seats are {@link BaccaratSeatTable}s.
 */

public final class PlayerSlotList extends TableStatus {
	public int slotCount;

	public PlayerSlotList() {
		super(6);
	}

	@Override
	protected final TweenedSprite createSlot(GameHost host) {
		return new BaccaratSeatTable(host);
	}
	/**
	 * Gives the same result as currentSlot but typed as BaccaratSeatTable, or null when there is
	 * no current slot.
	 */
	public final BaccaratSeatTable findFirstPlayer() {
		TweenedSprite player = super.currentSlot();
		if (player == null) {
			return null;
		}
		return (BaccaratSeatTable) player;
	}
	@Override
	public final TweenedSprite currentSlot() {
		TweenedSprite player = super.currentSlot();
		if (player == null) {
			return null;
		}
		return (BaccaratSeatTable) player;
	}
	/**
	 * A null slot passes through the cast, but a slot of another type would throw
	 * ClassCastException.
	 */
	public final BaccaratSeatTable getPlayerAt(int index) {
		return (BaccaratSeatTable)super.slotAt(index);
	}
}
