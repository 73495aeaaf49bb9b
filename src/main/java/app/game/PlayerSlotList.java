package app.game;

/**
 * A player list whose seats are {@link BaccaratSeatTable}s.
 */

public final class PlayerSlotList extends PlayerList {
	public int slotCount;

	@Override
	protected final PlayerSeat createSeat(GameHost host) {
		return new BaccaratSeatTable(host);
	}
	public final BaccaratSeatTable findFirstPlayer() {
		PlayerSeat player = super.getFirstPlayer();
		if (player == null) {
			return null;
		}
		return (BaccaratSeatTable) player;
	}
	@Override
	public final void clearSeats() {
		super.clearSeats();
	}
	@Override
	public final void refreshSeats() {
		super.refreshSeats();
	}
	@Override
	public final PlayerSeat getFirstPlayer() {
		PlayerSeat player = super.getFirstPlayer();
		if (player == null) {
			return null;
		}
		return (BaccaratSeatTable) player;
	}
	public final BaccaratSeatTable getPlayerAt(int index) {
		return (BaccaratSeatTable)super.getSeat(index);
	}
}
