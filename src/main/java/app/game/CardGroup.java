package app.game;

/**
 * A row of card tiles (a TileList) laid out around (posX, posY): gap apart, squeezed to fit within
 * mode pixels. Tiles put in through initTile report their touches to the row's filter (style).
 */
public class CardGroup extends TileList {
	public float gap = 20f;
	/** Fan angle of the row, kept for the tables that set it. */
	public float angle;
	/** Whether the tiles are registered as touch areas of the listener scene. */
	public boolean interactive;
	/** Set when the tiles changed; the drawing side (not stood in) would redraw them. */
	public boolean needsRefresh;
	/** Places the row is laid out for (a Xam hand: 10). */
	public int count;

	{
		/** Widest the row may be; a longer row has its gap shrunk to fit. */
		mode = 400;
	}

	/** The filter that decides on the tiles' touches: the row's style. */
	public void setFilter(ItemFilter filter) {
		setStyle(filter);
	}

	/** Registers (or unregisters) every tile as a touch area of the listener scene. */
	public void setInteractive(boolean on) {
		interactive = on;
		setNotifyScene(on);
	}

	public void setVisible(boolean on) {
		for (DraggableItem t : this) t.setVisible(on);
	}

	/** A tap chooses the tile, or unchooses it if chosen. */
	public void selectItem(DraggableItem tile) {
		tile.setSelected(!tile.selected);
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

	/** Moves every tile to its place in the row, centred on (tileX(i), posY) as addTile centres a
	 * tile (a hand row at posY 370 stays clear of the table's buttons at y 435). */
	public void relayout() {
		for (int i = 0; i < size(); i++) get(i).moveTo(tileX(i) - tileWidth / 2, posY - tileHeight / 2);
	}
}
