package app.game;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A collection holding {@link DraggableItem} objects.
 */
public class TileList extends CopyOnWriteArrayList<DraggableItem> implements PairFilter {

	/**
	 * Settings below are copied onto each tile by initTile, so they apply to tiles added after
	 * they are set.
	 */
	public ItemFilter style;
	public Scene listener = null;

	public int mode = 0;
	public float scale = 0;
	public float posX;
	public float posY;
	public float offsetX;
	public float offsetY;
	/** Distance between neighbouring tiles' places, across and down. */
	public float spacingX;
	public float spacingY;
	/** Cleared when the player has ordered the hand: sort() leaves it as it is. */
	public boolean sorted = true;
	public boolean dirty = false;
	public boolean notifyScene = false;
	public boolean liftOnTap = false;
	public boolean draggable = false;
	public boolean toggleOnTap = false;
	public boolean multiSelection = false;
	public int tileWidth = 75;
	public int tileHeight = 105;

	/**
	 * Creates a tile at the origin as specified by row and column, with its dimensions specified earlier
	 * or default.
	 */
	public void addTile(byte row, byte col) {
		// Centres the tile on (posX, posY) using integer halves; with the default 75 x 105 tile
		// the corner is at (posX - 37, posY - 52).
		DraggableItem tile = new DraggableItem(row, col, posX - tileWidth / 2, posY - tileHeight / 2);
		initTile(tile);
		add(tile);
	}

	public final boolean removeTile(byte row, byte col) {
		DraggableItem tile = findTile(row, col);
		if (tile == null)
			return false;
		// ResultNotifyTask runs for the tile before it leaves the list; returns false and does
		// nothing when no tile matches.
		MessageUtil.runAndWait(listener, new ResultNotifyTask(this, tile));
		remove(tile);
		return true;
	}

	public void onCleared() {
	}

	@Override
	public final boolean accept(DraggableItem tile, boolean selected) {
		// Only one tile may stay selected unless multiple selection is allowed
		if (!multiSelection && selected) {
			// Iterates a snapshot of the copy-on-write list, so calling setSelected here cannot
			// disturb the loop.
			for (DraggableItem i : this)
				if (i != tile)
					i.setSelected(false);
		}
		return true;
	}

	public void setListener(Scene l) {
		listener = l;
		// Each call registers another ListRefreshTask.
		AppContext.gameScene.taskQueue.add(new ListRefreshTask(this));
	}

	/**
	 * Takes every tile's touch area off listener, so a listener must be set.
	 */
	public final void notifyTiles() {
		for (DraggableItem i : this)
			listener.unregisterTouchArea(i);
	}

	public final void refresh() {
		notifyTiles();
		for (int i = 0; i < size(); i++)
			listener.registerTouchArea((Scene.TableListener) get(i));
	}

	public final void initTile(DraggableItem tile) {
		tile.width = tileWidth;
		tile.height = tileHeight;
		// Runs after width and height are set, so the bounds use the new size.
		tile.updateBounds();

		tile.draggable = draggable;
		tile.liftOnTap = liftOnTap;
		tile.toggleOnTap = toggleOnTap;
		tile.touchListener = style;
		tile.selectionListener = this;
		tile.offsetX = offsetX;
		tile.offsetY = offsetY;
		// scale is 0 unless it was set first.
		tile.setScale(scale);

		// Tiles that are not yet owned are put into the scene
		if (listener != null && tile.parent == null) {
			listener.addChild(tile);
			if (notifyScene)
				listener.registerTouchArea((Scene.TableListener) tile);
		}
	}

	/**
	 * Returns the first tile in list order with this row and col, or null. addTile puts row (the
	 * rank) in the tile's column and col (the suit) in its row.
	 */
	public final DraggableItem findTile(int row, int col) {
		for (DraggableItem i : this) {
			if (i.column == row && i.row == col) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Returns -1 when no tile matches.
	 */
	public final int indexAt(int row, int col) {
		for (int i = 0; i < size(); i++)
			if (get(i).column == row && get(i).row == col)
				return i;
		return -1;
	}

	/**
	 * Without a listener only the flag is stored and false is returned. With one, all tiles are
	 * removed from it, and they are re-registered only when on is true.
	 */
	public final boolean setNotifyScene(boolean on) {
		notifyScene = on;
		if (listener == null)
			return false;
		notifyTiles();
		if (on) {
			for (int i = 0; i < size(); i++)
				listener.registerTouchArea((Scene.TableListener) get(i));
		}
		return true;
	}

	public final void setDraggable(boolean draggable) {
		this.draggable = draggable;
		for (DraggableItem i : this)
			i.draggable = draggable;
	}

	public final void setToggleOnTap(boolean toggleable) {
		this.toggleOnTap = toggleable;
		for (DraggableItem i : this)
			i.toggleOnTap = toggleable;
	}

	public final void setStyle(ItemFilter style) {
		this.style = style;
		for (DraggableItem i : this)
			i.touchListener = style;
	}

	/**
	 * Puts the list and every tile at offset (0, -10).
	 */
	public final void resetPosition() {
		offsetX = 0;
		offsetY = -10;
		for (DraggableItem i : this) {
			i.offsetX = offsetX;
			i.offsetY = offsetY;
		}
	}

	/** Where tile i's corner goes: the row centred on (posX, posY), spacing apart. */
	private float placeX(int i) {
		return posX - tileWidth / 2 + (i - (size() - 1) / 2f) * spacingX;
	}

	private float placeY(int i) {
		return posY - tileHeight / 2 + (i - (size() - 1) / 2f) * spacingY;
	}

	/** Moves tile to its place in the row (shifted by the offset while selected), above the tiles before it. */
	public final void returnToSlot(DraggableItem tile) {
		int i = indexOf(tile);
		tile.setZIndex(mode + i);
		tile.moveTo(placeX(i) + (tile.selected ? tile.offsetX : 0), placeY(i) + (tile.selected ? tile.offsetY : 0));
	}

	/** Moves every tile to its place in list order. */
	public final void arrange() {
		for (DraggableItem tile : this)
			returnToSlot(tile);
	}

	/** Keeps a dragged tile above the rest of the row. */
	public final void followDrag(DraggableItem tile) {
		tile.setZIndex(mode + size());
	}

	/** Orders the tiles by laid-down group (groups 1 to 3 first, loose tiles last), then by card; not once sorted is cleared. */
	public void sort() {
		if (!sorted)
			return;
		sort(Comparator.comparingInt((DraggableItem t) -> t.group == 0 ? 4 : t.group)
				.thenComparingInt(t -> t.column).thenComparingInt(t -> t.row));
	}
}
