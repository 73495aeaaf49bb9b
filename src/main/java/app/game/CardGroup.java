package app.game;

import java.util.ArrayList;

/**
 * A row of card tiles laid out around (posX, posY): gap apart, squeezed to fit within mode pixels.
 * Tiles put in through initTile report their touches to the group's listener.
 */
public class CardGroup extends ArrayList<DraggableItem> {
	/** Widest the row may be; a longer row has its gap shrunk to fit. */
	public int mode = 400;
	public float posX, posY, gap = 20f;
	/** Fan angle of the row, kept for the tables that set it. */
	public float angle;
	ItemFilter listener;

	public void setListener(ItemFilter listener) {
		this.listener = listener;
	}

	/** Readies a tile for the group: its touches go to the group's listener. */
	public void initTile(DraggableItem tile) {
		tile.touchListener = listener;
		tile.setVisible(true);
	}

	public DraggableItem findTile(byte row, byte col) {
		for (DraggableItem t : this)
			if (t.row == row && t.column == col) return t;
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
