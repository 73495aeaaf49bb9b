package app.game;

import java.util.ArrayList;

/**
 * A row of card tiles laid out around (posX, posY): gap apart, squeezed to fit within mode pixels.
 * Tiles put in through initTile report their touches to the group's filter.
 */
public class CardGroup extends ArrayList<DraggableItem> {
	/** Widest the row may be; a longer row has its gap shrunk to fit. */
	public int mode = 400;
	public float posX, posY, gap = 20f;
	/** Fan angle of the row, kept for the tables that set it. */
	public float angle;
	/** The scene the tiles live in (touch areas, tasks); the filter decides on their touches. */
	public Scene listener;
	ItemFilter filter;
	/** Whether the tiles are registered as touch areas of the listener scene. */
	public boolean interactive;
	/** Set when the tiles changed; the drawing side (not stood in) would redraw them. */
	public boolean needsRefresh;
	/** Places the row is laid out for (a Xam hand: 10). */
	public int count;

	public void setListener(Scene listener) {
		this.listener = listener;
	}

	public void setFilter(ItemFilter filter) {
		this.filter = filter;
		for (DraggableItem t : this) t.touchListener = filter;
	}

	/** Registers (or unregisters) every tile as a touch area of the listener scene. */
	public void setInteractive(boolean on) {
		interactive = on;
		if (listener == null) return;
		for (DraggableItem t : this) {
			listener.unregisterTouchArea(t);
			if (on) listener.registerTouchArea(t);
		}
	}

	/** Takes every tile off the listener scene's touch areas. */
	public void notifyTiles() {
		for (DraggableItem t : this) listener.unregisterTouchArea(t);
	}

	public void setVisible(boolean on) {
		for (DraggableItem t : this) t.setVisible(on);
	}

	/** Adds a tile for a card centred on the row's point; relayout puts it in its place. */
	public void addCell(byte row, byte col) {
		DraggableItem tile = new DraggableItem(row, col, posX - 37, posY - 52);
		initTile(tile);
		add(tile);
	}

	/** Readies a tile for the group: its touches go to the group's filter. */
	public void initTile(DraggableItem tile) {
		tile.touchListener = filter;
		tile.setVisible(true);
	}

	/** The tile of the card (row, col): a tile holds the card's row in column (Player's order). */
	public DraggableItem findTile(byte row, byte col) {
		for (DraggableItem t : this)
			if (t.column == row && t.row == col) return t;
		return null;
	}

	public void selectItem(DraggableItem tile) {
		tile.setSelected(true);
	}

	public void deselectItem(DraggableItem tile) {
		tile.setSelected(false);
	}

	/** x of the tile at index i of the row, centred on posX. */
	public float tileX(int i) {
		int n = size();
		float step = n > 1 && (n - 1) * gap > mode ? (float) mode / (n - 1) : gap;
		return posX - (n - 1) * step / 2 + i * step;
	}

	/** Moves every tile to its place in the row. */
	public void relayout() {
		for (int i = 0; i < size(); i++) get(i).moveTo(tileX(i), posY);
	}

	/** Puts every tile at its place at once, unselected. */
	public void resetPosition() {
		for (int i = 0; i < size(); i++) {
			DraggableItem t = get(i);
			t.cancelMove();
			t.setSelected(false);
			t.x = tileX(i);
			t.y = posY;
			t.positionDirty = true;
		}
	}
}
