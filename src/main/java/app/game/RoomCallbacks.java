/*
 * Callbacks a room view receives. They add table reset, card, seat, pot, timer and player-action
 * updates to those of GameViewCallbacks.
 */
package app.game;

public abstract interface RoomCallbacks extends GameViewCallbacks {
	public abstract void resetTable();

	public abstract void onCardsUpdated(int[] paramArrayOfInt, CardList paramCardList);

	public abstract void onSeatUpdated(int paramInt);

	public abstract void onPotUpdated(int paramInt);

	public abstract void onTimerTick(int time);

	public abstract void onPlayerAction(SortedEntryList action, int seat);
}
