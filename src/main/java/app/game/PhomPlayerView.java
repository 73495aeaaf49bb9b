/*
 * Holds one seat's cards at a Phom table in three tile containers: the hand (queue), a top panel
 * and a bottom card stack. setupContent clears all three and starts a new CombinationSearch.
 * relayout and refreshSelection run its findMinimumDeadwood and then reorder or highlight the hand
 * by the groups it marks, while applyItems lays the grouped cards out on the bottom stack. The
 * layoutSlot methods place the containers for seat positions 0 to 3, and bindView and unbindView
 * switch tapping and dragging of the hand on and off.
 */
package app.game;

import java.util.ArrayList;

public final class PhomPlayerView extends SlotLayout {

	/** The hand's tiles: the seat's drawables. */
	public TileList queue = drawables;
	public TileList topPanel;
	public CardStack bottomPanel;
	
	public int selectedCount = 0;
	/** Cards this seat has taken from a discard pile this round. */
	public int takenCount;
	/** The last amount this seat won or paid. */
	public int points;
	
	public PhomPlayerView(GameHost match) {
		super(match);
		this.topPanel = new TileList();
		this.bottomPanel = new CardStack();
	}

	@Override
	public boolean registerListener() {
		if (!super.registerListener())
			return false;
		
		MessageUtil.runAndWait(queue.listener, new ContainerListener(queue));
		MessageUtil.runAndWait(topPanel.listener, new ContainerListener(topPanel));
		MessageUtil.runAndWait(bottomPanel.listener, new ContainerListener(bottomPanel));
		return true;
	}
	
	@Override
	public void setupContent() {
		super.setupContent();

		// Resets the selection and the round counters so that a new deal starts with nothing
		// selected or taken.
		this.selectedIndex = -1;
		this.selectedCount = 0;
		this.takenCount = 0;
		this.entries = new CombinationSearch();
		// Each container is emptied one tile at a time from the front, after the same runAndWait
		// step that registerListener uses.
		MessageUtil.runAndWait(queue.listener, new ContainerListener(queue));
		while (queue.size() > 0)
			queue.remove(0);
		MessageUtil.runAndWait(topPanel.listener, new ContainerListener(topPanel));
		while (topPanel.size() > 0)
			topPanel.remove(0);
		MessageUtil.runAndWait(bottomPanel.listener, new ContainerListener(bottomPanel));
		while (bottomPanel.size() > 0)
			bottomPanel.remove(0);
		// The bottom stack also gets a fresh items list, so cards from the previous round do not
		// carry over.
		bottomPanel.items = new ArrayList<>();
	}
	
	public void initContent() {
		// drops the sprite of each item's current group and clears the group mark
		for (DraggableItem item : queue) {
			BaseScene table = this.table;
			int group = item.group;
			// Walks backwards so that removing at i keeps the earlier indexes valid. It stops at
			// the first match, so only the last sprite tagged with the item's group is dropped,
			// and that sprite's CardSelectTask is queued on the table's task list.
			for (int i = item.itemIndexes.size() - 1; i >= 0; i--) {
				if (item.itemIndexes.get(i) == group) {
					Sprite spr = item.items.get(i);
					CardSelectTask task = new CardSelectTask(item, spr);
					table.tasks.add(task);
					item.itemIndexes.remove(i);
					item.items.remove(i);
					break;
				}
			}
			// Group 0 means ungrouped, which relayout relies on when it assigns groups again.
			item.group = 0;
		}
	}
	
	/**
	 * Best cost seen at the last relayout that reordered the hand; relayout does nothing unless
	 * the new cost is lower.
	 */
	public int lastVersion;

	/** Pays the seat amount (a loss when negative), kept as points for its message. */
	public void setPoints(int amount) {
		points = amount;
		addChips(amount);
	}
	
	/**
	 * Moves the cards of groups 1 to 3 to the front of the hand, ordered by group, and the
	 * ungrouped cards after them. A cost that is not below lastVersion leaves the hand as it is:
	 * with a lastVersion of 20, a bestCost of 15 rearranges the hand, but 20 again does not.
	 */
	public void relayout() {
		((CombinationSearch) entries).findMinimumDeadwood();
		if (lastVersion <= ((CombinationSearch) entries).bestCost) {
			return;
		}
		lastVersion = ((CombinationSearch) entries).bestCost;
		int index = 0;
		initContent();
		
		// grouped cards go first, ordered by group, then the ungrouped ones
		for (int g = 1; g < 4; g++) {
			for (int i = 0; i < entries.size(); i++) {
				if (((Card) entries.get(i)).flags == g) {
					// row and col locate the card's tile in the hand; the tile is moved to the
					// running index by a remove and then an add, which shifts the tiles in
					// between.
					int tileIndex = queue.indexAt((int) ((Card) entries.get(i)).row, (int) ((Card) entries.get(i)).col);
					DraggableItem item = (DraggableItem) queue.get(tileIndex);
					item.group = g;
					Sprite sprite = new Sprite(0, 0, AppContext.getPhomRegion());
					// The sprite frame is picked by group number: group g shows phom_g, frame g - 1.
					int cardIndx = g - 1;
					{
						CardGrid _grid = sprite.getGrid();
						// Guards the frame index, so with a frameCount of 2, group 3 (index 2)
						// sets no cell. Cells are taken row by row: for example, index 2 on a
						// 2-column grid is column 0, row 1.
						if (cardIndx < _grid.frameCount)
							_grid.setCell(cardIndx % _grid.columns, cardIndx / _grid.columns);
					}
					
					item.addItem(g, sprite, 1, 40);
					if (tileIndex != index) {
						queue.remove(tileIndex);
						queue.add(index, item);
					}
					index++;
				}
			}
		}
		for (int i = 0; i < entries.size(); i++) {
			if (((Card) entries.get(i)).flags == 0) {
				int tileIndex = queue.indexAt((int) ((Card) entries.get(i)).row, (int) ((Card) entries.get(i)).col);
				if (tileIndex != index) {
					DraggableItem item = (DraggableItem) queue.get(tileIndex);
					queue.remove(tileIndex);
					queue.add(index, item);
				}
				index++;
			}
		}
		queue.refresh();
		queue.arrange();
	}

	/**
	 * Empties the hand container, queue, one tile at a time; the top panel is left untouched.
	 */
	public void clearTop() {
		MessageUtil.runAndWait(queue.listener, new ContainerListener(queue));
		while (queue.size() > 0)
			queue.remove(0);
	}
	
	@Override
	public void setTable(Scene table) {
		super.setTable(table);
		queue.setListener(table);
		topPanel.setListener(table);
		bottomPanel.setListener(table);
	}
	
	/**
	 * Makes the hand tappable and draggable, with the given filter as its style. unbindView turns
	 * tapping, dragging and scene notification back off but does not reset the style.
	 */
	public void bindView(final ItemFilter f) {
		queue.setToggleOnTap(true);
		queue.setStyle(f);
		queue.setDraggable(true);
		queue.resetPosition();
		queue.setNotifyScene(true);
	}
	
	public void unbindView() {
		queue.setToggleOnTap(false);
		queue.setDraggable(false);
		queue.setNotifyScene(false);
	}
	
	@Override
	public void layoutSlot0() {
		super.layoutSlot0();
		queue.posX = (AppContext.cameraWidth + 100) / 2;
		queue.posY = 370;
		queue.spacingX = (AppContext.cameraWidth - 100) / 10;
		
		queue.spacingY = 0;
		
		topPanel.posX = queue.posX;
		topPanel.posY = queue.posY - 40;
		topPanel.spacingX = 30;
		topPanel.spacingY = 0;
		
		bottomPanel.posX = queue.posX ;
		bottomPanel.posY = queue.posY - 50;
		bottomPanel.offsetX = 0;
		bottomPanel.offsetY = 30;
		bottomPanel.spacingX = 30;
		bottomPanel.spacingY = 0;

		// The seat's origin follows the top panel's position, as it does in every slot layout.
		this.originX = topPanel.posX;
		this.originY = topPanel.posY;
		queue.mode = 50;
		topPanel.mode = 30;
		bottomPanel.mode = 40;
	}

	@Override
	public void layoutSlot1() {
		super.layoutSlot1();
		// Slots 1 and 3 mirror each other about centerX: queue ±87, top panel ±30, bottom ±15
		// with offset ±30.
		queue.posX = centerX - 37 - 50;
		queue.posY = 240;
		queue.spacingX = 0;
		queue.spacingY = 30;

		topPanel.posX = queue.posX - 30;
		topPanel.posY = queue.posY;
		topPanel.spacingX = 0;
		topPanel.spacingY = 30;
		
		bottomPanel.posX = queue.posX + 15;
		bottomPanel.posY = queue.posY;
		bottomPanel.offsetX = 30;
		bottomPanel.offsetY = 0;
		bottomPanel.spacingX = 0;
		bottomPanel.spacingY = 30;
		
		this.originX = topPanel.posX;
		this.originY = topPanel.posY;
		queue.mode = 20;
		topPanel.mode = 0;
		bottomPanel.mode = 10;
	}

	@Override
	public void layoutSlot2() {
		super.layoutSlot2();
		queue.posX = AppContext.cameraWidth / 2;
		queue.posY = centerY + 52 + 45;
		queue.spacingX = 30;
		queue.spacingY = 0;
		
		topPanel.posX = AppContext.cameraWidth / 2;
		topPanel.posY = queue.posY + 30;
		topPanel.spacingX = 30;
		topPanel.spacingY = 0;
		
		bottomPanel.posX = queue.posX;
		bottomPanel.posY = queue.posY - 15;
		bottomPanel.offsetX = 0;
		bottomPanel.offsetY = -30;
		bottomPanel.spacingX = 30;
		bottomPanel.spacingY = 0;
		
		this.originX = topPanel.posX;
		this.originY = topPanel.posY;
		queue.mode = 0;
		topPanel.mode = 20;
		bottomPanel.mode = 10;
	}

	@Override
	public void layoutSlot3() {
		super.layoutSlot3();
		queue.posX = centerX + 37 + 50;
		queue.posY = 240;
		queue.spacingX = 0;
		queue.spacingY = 30;
		
		topPanel.posX = queue.posX + 30;
		topPanel.posY = queue.posY;
		topPanel.spacingX = 0;
		topPanel.spacingY = 30;
		
		bottomPanel.posX = queue.posX - 15;
		bottomPanel.posY = queue.posY;
		bottomPanel.offsetX = -30;
		bottomPanel.offsetY = 0;
		bottomPanel.spacingX = 0;
		bottomPanel.spacingY = 30;
		
		this.originX = topPanel.posX;
		this.originY = topPanel.posY;
		queue.mode = 0;
		topPanel.mode = 20;
		bottomPanel.mode = 10;
	}
	
	/**
	 * Copies the cards marked with groups 1 to 3 onto the bottom stack. A new run starts at each
	 * group's first card, each tile is tagged with its group, and then the stack is arranged.
	 */
	public void applyItems(CombinationSearch cards) {
		for (int g = 1; g < 4; g++) {
			boolean start = true;
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).flags == g) {
					if (start) {
						bottomPanel.startTile(cards.get(i).row, cards.get(i).col);
						start = false;
					} else
						bottomPanel.addTile(cards.get(i).row, cards.get(i).col);
					((DraggableItem) bottomPanel.get(bottomPanel.size() - 1)).group = g;
				}
			}
		}
		
		bottomPanel.arrangeTiles();
		
		// Moves the hand to the seat's edge: x becomes cameraWidth - 37 for slot 1, y becomes 52
		// for slot 2, and x becomes 37 for slot 3, while slot 0 keeps its place.
		switch (slotCount) {
		case 1:
			queue.posX = AppContext.cameraWidth - 37;
			break;
		case 2:
			queue.posY = 52;
			break;
		case 3:
			queue.posX = 37;
			break;
		}
		// Needs a card in both panels, because the overlap check reads the top panel's first tile
		// and the stack's extent.
		if (topPanel.size() == 0 || bottomPanel.size() == 0)
			return;
		
		// keeps the top panel from overlapping the bottom stack
		switch (slotCount) {
		case 0:
			if (((DraggableItem) topPanel.get(0)).x <= bottomPanel.getWidth() - 30)
				return;
			// Shifts the panel by how far its first tile passes the stack's extent less 30. For
			// example, an x of 200 against a width of 150 exceeds 120, so posY drops by 80.
			topPanel.posY -= ((DraggableItem) topPanel.get(0)).x - bottomPanel.getWidth() + 30;
			break;
		case 1:
			if (((DraggableItem) topPanel.get(0)).y <= bottomPanel.getHeight() - 30)
				return;
			topPanel.posX -= ((DraggableItem) topPanel.get(0)).y - bottomPanel.getHeight() + 30;
			break;
		case 2:
			if (((DraggableItem) topPanel.get(0)).x >= bottomPanel.getWidth() + 30)
				return;
			topPanel.posY -= ((DraggableItem) topPanel.get(0)).x - bottomPanel.getWidth() - 30;
			break;
		case 3:
			queue.posX = 37;
			if (((DraggableItem) topPanel.get(0)).y >= bottomPanel.getHeight() + 30)
				return;
			topPanel.posX -= ((DraggableItem) topPanel.get(0)).y - bottomPanel.getHeight() - 30;
			break;
		default:
			break;
		}

		// Reached after a shift has been applied, or for a slot count outside 0 to 3.
		topPanel.arrange();
	}
	
	/**
	 * Recomputes the groups, clears every tile's selection, turns on multi-selection, and then
	 * selects each tile whose card has a nonzero group flag.
	 */
	public void refreshSelection() {
		((CombinationSearch) entries).findMinimumDeadwood();
		for (DraggableItem item : queue) {
			item.setSelected(false);
		}
		queue.multiSelection = true;
		for (int i = 0; i < ((CombinationSearch) entries).size(); i++) {
			if (((CombinationSearch) entries).get(i).flags != 0) {
				Card c = (Card) ((CombinationSearch) entries).get(i);
				((DraggableItem) queue.findTile((int) c.row, (int) c.col)).setSelected(true);
			}
		}
	}
	
	
	/**
	 * Returns true as soon as any card has a nonzero group flag, and false for an empty search.
	 * Unlike refreshSelection, it does not recompute the groups first.
	 */
	public boolean hasSelection() {
		CombinationSearch search = (CombinationSearch) entries;
		for (int i = 0; i < search.size(); i++) {
			if (((Card) search.get(i)).flags != 0) {
				return true;
			}
		}
		return false;
	}
	
	public final class GridCell {
		public int row;
		public int column;
	}
}
