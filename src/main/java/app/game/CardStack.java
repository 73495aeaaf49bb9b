package app.game;

import java.util.ArrayList;

/**
 * A Phom seat's laid-down phoms: each phom is a line of tiles spacing apart, and each line sits an
 * offset from the one before. items holds the line of each tile, index for index.
 */
public final class CardStack extends CardGroup {
	public ArrayList<Integer> items = new ArrayList<>();

	/** Opens a new line with this card. */
	public void startTile(byte row, byte col) {
		items.add(items.isEmpty() ? 0 : items.get(items.size() - 1) + 1);
		super.addTile(row, col);
	}

	/** Adds this card to the last line. */
	@Override
	public void addTile(byte row, byte col) {
		items.add(items.isEmpty() ? 0 : items.get(items.size() - 1));
		super.addTile(row, col);
	}

	/** Moves each tile to its place: its line's offset from (posX, posY), then spacing along the line. */
	public void arrangeTiles() {
		int k = 0;
		for (int i = 0; i < size(); i++) {
			int line = items.get(i);
			k = i > 0 && items.get(i - 1) == line ? k + 1 : 0;
			DraggableItem tile = get(i);
			tile.setZIndex(mode + i);
			tile.moveTo(posX - tileWidth / 2 + line * offsetX + k * spacingX, posY - tileHeight / 2 + line * offsetY + k * spacingY);
		}
	}

	/** How wide the laid lines are once arranged. */
	public float getWidth() {
		return extent(spacingX, offsetX, tileWidth);
	}

	public float getHeight() {
		return extent(spacingY, offsetY, tileHeight);
	}

	private float extent(float spacing, float offset, int size) {
		float min = 0, max = 0;
		int k = 0;
		for (int i = 0; i < items.size(); i++) {
			int line = items.get(i);
			k = i > 0 && items.get(i - 1) == line ? k + 1 : 0;
			float at = line * offset + k * spacing;
			min = Math.min(min, at);
			max = Math.max(max, at);
		}
		return items.isEmpty() ? 0 : max - min + size;
	}
}
