package app.game;

/**
 * Mau binh's card rows: the local player's board of 13 cards arranged in three rows (front 3,
 * middle 5, back 5, in list order), or a seat's single row showing the group being compared.
 */
public final class MaubinhBoard extends TileList {
	/** Marks beside the board's three rows, shown while the player arranges. */
	public final Sprite[] buttons = new Sprite[3];
	/** Whether the board is shown; a seat without a shown board compares in its single row. */
	public boolean visible;
	private final boolean threeRows;

	public MaubinhBoard(boolean threeRows) {
		this.threeRows = threeRows;
		if (!threeRows)
			return;
		for (int g = 0; g < 3; g++) {
			buttons[g] = new Sprite(0f, 0f, AppContext.getMarkRegion());
			buttons[g].width = 24f;
			buttons[g].height = 32f;
			buttons[g].setVisible(false);
		}
	}

	@Override
	public void setListener(Scene l) {
		super.setListener(l);
		for (Sprite mark : buttons)
			if (mark != null)
				l.addChild(mark);
	}

	/** Snaps every tile to its place, in list order, and gives it that order as its z-index. */
	public void rebuild() {
		int n = size();
		for (int i = 0; i < n; i++) {
			// Row 0 holds tiles 0-2, row 1 tiles 3-7, row 2 tiles 8-12.
			int row = !threeRows ? 0 : i < 3 ? 0 : i < 8 ? 1 : 2;
			int first = row == 0 ? 0 : row == 1 ? 3 : 8;
			int count = !threeRows ? n : row == 0 ? 3 : 5;
			float gap = threeRows ? tileWidth * 0.8f : 20f;
			DraggableItem t = get(i);
			t.x = posX + (i - first - (count - 1) / 2f) * gap - tileWidth / 2;
			t.y = posY + (row - (threeRows ? 1 : 0)) * tileHeight * 0.8f - tileHeight / 2;
			t.positionDirty = true;
			t.setZIndex(i);
		}
		for (int g = 0; g < 3; g++) {
			if (buttons[g] == null)
				continue;
			buttons[g].x = posX - 3 * tileWidth * 0.8f - buttons[g].width;
			buttons[g].y = posY + (g - 1) * tileHeight * 0.8f - buttons[g].height / 2;
			buttons[g].positionDirty = true;
		}
	}

	/** The index of the tile other than item under (x, y), or -1. */
	public int findItemAt(DraggableItem item, float x, float y) {
		for (int i = 0; i < size(); i++)
			if (get(i) != item && get(i).contains(x, y))
				return i;
		return -1;
	}

	public void setVisible(boolean on) {
		visible = on;
		for (DraggableItem t : this)
			t.setVisible(on);
		if (!on)
			for (Sprite mark : buttons)
				if (mark != null)
					mark.setVisible(false);
	}

	/** Dims every tile as a dragged one is, or gives them back their full colour. */
	public void setHighlight(boolean on) {
		float c = on ? 0.6F : 1.0F;
		for (DraggableItem t : this) {
			t.red = c;
			t.green = c;
			t.blue = c;
			t.alpha = c;
		}
	}

	/** Starts the row over with one tile. */
	public void setFirstTile(byte row, byte col) {
		clearTiles();
		addTile(row, col);
	}

	/** Takes every tile off the scene and out of the row. */
	public void clearTiles() {
		for (DraggableItem t : this) {
			listener.unregisterTouchArea(t);
			listener.detachChild(t);
		}
		clear();
	}
}
