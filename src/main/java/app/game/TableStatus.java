/*
 * Tracks the seats of a table as TweenedSprite slots indexed by seat number. current is the seat
 * of the signed-in user, -1 until selectByName finds it, and cursor is moved by advance.
 * Subclasses build each slot in createSlot, and addSlot stores it at the host's minBet index and
 * tells it its position relative to current. Slots in state 2 are skipped by the turn order, the
 * active count and resetTimers.
 */
package app.game;

import java.util.List;

public abstract class TableStatus {
	public TweenedSprite[] slots;
	public int capacity;
	public int mode;
	public int cursor;
	public int current;
	public int phase;
	public int activeCount;

	public TableStatus(int n) {
		// The array has 20 entries whatever n is, so the loops here need capacity to be at most
		// 20.
		slots = new TweenedSprite[20];
		current = -1;
		mode = 0;

		capacity = n;
		reset();
	}

	public void reset() {
		phase = 1;
	}
	
	public TweenedSprite slotAt(int i) {
		return slots[i];
	}

	public TweenedSprite currentSlot() {
		if (current < 0) return null;
		return slots[current];
	}

	public TweenedSprite cursorSlot() {
		return slots[cursor];
	}

	public boolean selectByName(List<GameHost> hostList) {
		for (GameHost localHost : hostList) {
			String hostname = localHost.hostName;
			String userName = GameSession.getInstance().getCurrentUser().getName();
			if (hostname.equalsIgnoreCase(userName)) {
				// The host's minBet becomes current, the same value addSlot uses as a seat index.
				this.current = localHost.minBet;
				return true;
			}
		}

		return false;
	}
	
	public int indexOfId(int id) {
		for (int i = 0; i < capacity; i++) {
			// Matches on the slot's slotCount, not on its array index.
			if (slots[i] != null &&	slots[i].slotCount == id) return i;
		}
		return -1;
	}

	protected abstract TweenedSprite createSlot(GameHost host);

	public TweenedSprite addSlot(Scene scene, GameHost host) {
		int index = host.minBet;
		// Indexes at or past capacity and occupied seats are refused with null.
		if (index >= capacity || slots[index] != null) {
			return null;
		}
		TweenedSprite slot = createSlot(host);
		// Position relative to current, wrapping: capacity 4, current 3 and index 1 give (1 - 3 +
		// 4) % 4 = 2.
		slot.onSlotChanged((index - current + capacity) % capacity);
		slots[index] = slot;
		updateActiveCount();
		return slot;
	}

	public final void updateActiveCount() {
		int count = 0;
		for (int i = 0; i < capacity; i++) {
			// Slots in state 2 are not counted as active, unlike in countFilled.
			if (slots[i] == null || slots[i].state == 2) continue;
			count++;
		}
		activeCount = count;
	}

	public final void refreshAll() {
		for (int i = 0; i < capacity; i++) {
			if (slots[i] == null) continue;
			// Calls setState with each slot's present state so the slot applies it again.
			slots[i].setState(slots[i].state);
		}
	}

	public void updateAll() {
		for (int i = 0; i < capacity; i++) {
			if (slots[i] == null) continue;
			slots[i].setupContent();
		}
	}

	/**
	 * Skips empty slots and state 2 slots, wrapping around; never returns if no slot qualifies.
	 */
	public final int prevIndex(int index)	{
		do  {
			index = (index - 1 + capacity) % capacity;
		} while ((slots[index] == null) || (slots[index].state == 2));

		return index;
	}

	public final int nextIndex(int index)	{
		do {
			// Same as prevIndex but moving forward, with the same endless loop when no slot
			// qualifies.
			index = (index + 1) % capacity;
		} while ((slots[index] == null) || (slots[index].state == 2));

		return index;
	}
	
	/**
	 * True when no slot is in state 2; empty slots are ignored.
	 */
	public boolean allReady() {
		for (int i = 0; i < capacity; i++) {
			if (slots[i] == null || slots[i].state != 2) continue;
			return false;
		}
		return true;
	}

	public final void advance() {
		// Moves cursor to the next filled seat not in state 2, wrapping after the last seat.
		cursor = nextIndex(cursor);
	}

	public final TweenedSprite findByName(String name) {
		for (int i = 0; i < capacity; i++) {
			if (slotAt(i) != null && slotAt(i).playerName.equalsIgnoreCase(name)) return slotAt(i);
		}
		return null;
	}

	public final void resetTimers() {
		for (int i = 0; i < capacity; i++) {
			if (slots[i] == null || slotAt(i).state == 2) continue;
			slotAt(i).stopTimer();
			// each settlement shows only the money it moved (the seats' messages read totalBet)
			slotAt(i).totalBet = 0;
		}
	}

	public final int countFilled() {
		// Counts every occupied seat, state 2 included.
		int count = 0;
		for (int i = 0; i < capacity; i++) {
			if (slots[i] == null)  continue;
			count++;
		}
		return count;
	}
}
