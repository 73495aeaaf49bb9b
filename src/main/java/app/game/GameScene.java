/*
 * Lays out a card table with three card rows and a central deal button. The centre row sits in the
 * middle, and the right and left rows are placed around it. Each layoutSlotN override moves the
 * rows and sets their spacing, column count and selectedCount for one seat position, after the
 * base layout has run. setTable makes the scene the listener for each row and queues a refresh for
 * each row. setupContent refreshes the rows and then empties them. pendingCards holds the hand
 * values that removeCard consumes, and addCardsToRows turns incoming hand values into GameCards.
 */
package app.game;

import java.util.Iterator;

public final class GameScene extends SlotLayout {
	public GridAnimator rightRow = new GridAnimator();
	public TwoColumnLayout leftRow = new TwoColumnLayout();
	public CardFanLayout centerRow = new CardFanLayout();
	public Sprite dealButton;
	public HandTypeList pendingCards = new HandTypeList();
	public boolean isDealing = false;

	public GameScene(GameHost host) {
		super(host);
		tweenSpeed = 5.0F;
		dealButton = new Sprite(0, 0, AppContext.getDanhSaiRegion());
		dealButton.width = 55.0F;
		dealButton.height = 55.0F;
		dealButton.updateBounds();
		// centre the button inside the root
		dealButton.x = root.width / 2.0F - dealButton.width / 2.0F;
		dealButton.y = root.height / 2.0F - dealButton.height / 2.0F;
		dealButton.visible = true;
		dealButton.touchable = true;
		// The button is first marked visible and touchable, and then hidden through setVisible, so
		// it starts hidden until something shows it. reset hides it again.
		dealButton.setVisible(false);
		root.addChild(dealButton);
	}

	@Override
	public final void setupContent() {
		super.setupContent();
		// Each row's refresh runs on that row's listener and is waited for before the row is
		// emptied. Elements are removed from the front until the row's size is zero.
		MessageUtil.runAndWait(centerRow.listener,
				new RefreshTablesRunnable(centerRow));
		while (centerRow.size() > 0) {
			centerRow.remove(0);
		}
		MessageUtil.runAndWait(rightRow.listener,
				new RefreshTablesRunnable(rightRow));
		while (rightRow.size() > 0) {
			rightRow.remove(0);
		}
		MessageUtil.runAndWait(leftRow.listener,
				new RefreshTablesRunnable(leftRow));
		while (leftRow.size() > 0) {
			leftRow.remove(0);
		}
	}

	@Override
	public final void reset() {
		super.reset();
		// A new list is assigned instead of the old one being cleared, so any earlier reference to
		// pendingCards still holds the old entries.
		pendingCards = new HandTypeList();
		isDealing = false;
		dealButton.setVisible(false);
		root.setVisible(true);
	}

	/**
	 * Finds the first hand value whose rank and suit both match and removes it. It returns false,
	 * leaving the list unchanged, if nothing matches.
	 */
	public final boolean removeCard(byte rank, byte suit) {
		HandValue handValue = null;
		HandTypeList cardList = pendingCards;
		for (int i = 0; i < cardList.size(); i++) {
			final HandValue c = cardList.get(i);
			if (c.rank == rank && c.suit == suit) {
				handValue = cardList.get(i);
				break;
			}
		}
		if (handValue == null) {
			return false;
		}
		pendingCards.remove(handValue);
		return true;
	}

	@Override
	public final void setTable(Scene scene) {
		super.setTable(scene);
		// Each row gets the scene as its listener before its ItemRefreshTask is queued on
		// AppContext.gameScene, for the centre, right and left rows in that order.
		centerRow.listener = scene;
		EventBus localObject = AppContext.gameScene;
		ItemRefreshTask itemRefreshTask = new ItemRefreshTask(centerRow);
		localObject.taskQueue.add(itemRefreshTask);
		rightRow.listener = scene;
		localObject = AppContext.gameScene;
		itemRefreshTask = new ItemRefreshTask(rightRow);
		localObject.taskQueue.add(itemRefreshTask);
		leftRow.listener = scene;
		localObject = AppContext.gameScene;
		itemRefreshTask = new ItemRefreshTask(leftRow);
		localObject.taskQueue.add(itemRefreshTask);
	}

	public final void revealCenter() {
		// Turns every centre card face up, sets a row offset of 20 and a per-card vertical offset
		// of 20, and only then marks the row revealed. hideCenter only clears the revealed flag
		// and leaves the face-up state and offsets as they are.
		centerRow.sortEnabled = true;
		Iterator<GameCard> localIterator = centerRow.iterator();
		while (localIterator.hasNext()) {
			localIterator.next().faceUp = true;
		}
		centerRow.offsetX = 20;
		localIterator = centerRow.iterator();
		while (localIterator.hasNext()) {
			localIterator.next().offsetY = 20;
		}
		centerRow.setRevealed(true);
	}

	public final void hideCenter() {
		centerRow.setRevealed(false);
	}

	@Override
	public final void layoutSlot0() {
		super.layoutSlot0();
		centerRow.x = AppContext.cameraWidth * 0.5F;
		centerRow.y = 380;
		centerRow.spacing = 14;
		rightRow.x = centerRow.x + 150;
		rightRow.y = centerRow.y;
		rightRow.centerLastRow = false;
		rightRow.columnSpacing = 30;
		rightRow.rowSpacing = 40;
		// For example, a camera width of 800 gives (400 - 160) / 30 = 8 columns.
		rightRow.columns = ((AppContext.cameraWidth / 2 - 160) / 30);
		leftRow.x = centerRow.x - 175;
		leftRow.y = centerRow.y;
		leftRow.centerLastRow = false;
		// The left row uses the right row's column spacing of 30, negated.
		leftRow.columnSpacing = -30;
		leftRow.rowSpacing = 40;
		// The scene origin follows the centre row, so it depends on the camera width.
		originX = centerRow.x;
		originY = centerRow.y;
		centerRow.selectedCount = 70;
		rightRow.selectedCount = 60;
		leftRow.selectedCount = 60;
	}

	@Override
	public final void layoutSlot1() {
		super.layoutSlot1();
		// centerX and centerY are read after super.layoutSlot1(), so the rows follow the values
		// the base layout has just set.
		rightRow.x = centerX - 100;
		rightRow.y = centerY;
		rightRow.columnSpacing = 30;
		rightRow.rowSpacing = 40;
		rightRow.columns = ((AppContext.cameraWidth / 2 - 160) / 30);
		// Puts the left row 30 units in from the right edge of the camera and 120 above the slot
		// centre, with negative column spacing. layoutSlot3 mirrors this at x = 0 with positive
		// spacing.
		leftRow.x = (AppContext.cameraWidth - 30);
		leftRow.y = (centerY - 120);
		leftRow.centerLastRow = false;
		leftRow.columnSpacing = -30;
		leftRow.rowSpacing = 40;
		originX = centerX;
		originY = centerY;
		rightRow.selectedCount = 50;
		leftRow.selectedCount = 30;
	}

	@Override
	public final void layoutSlot2() {
		super.layoutSlot2();
		rightRow.x = centerX - 80;
		rightRow.y = (centerY + 0);
		// In this slot the signs are swapped compared with slot 0: the right row steps by -30 and
		// the left row steps by +30.
		rightRow.columnSpacing = -30;
		rightRow.rowSpacing = 40;
		rightRow.centerLastRow = false;
		rightRow.columns = (AppContext.cameraWidth / 2 / 30);
		leftRow.x = (centerX + 50);
		leftRow.y = (centerY + 0);
		leftRow.centerLastRow = false;
		leftRow.columnSpacing = 30;
		leftRow.rowSpacing = 40;
		originX = centerX;
		originY = centerY;
		rightRow.selectedCount = 10;
		leftRow.selectedCount = 10;
	}

	@Override
	public final void layoutSlot3() {
		super.layoutSlot3();
		rightRow.x = centerX + 100;
		rightRow.y = centerY;
		rightRow.columnSpacing = 30;
		rightRow.rowSpacing = 40;
		rightRow.columns = ((AppContext.cameraWidth / 2 - 160) / 30);
		leftRow.x = 0;
		leftRow.y = (centerY - 120);
		leftRow.centerLastRow = false;
		leftRow.columnSpacing = 30;
		leftRow.rowSpacing = 40;
		originX = centerX;
		originY = centerY;
		rightRow.selectedCount = 50;
		leftRow.selectedCount = 30;
	}

	public final void addCardsToRows(HandTypeList rightCards,
			HandTypeList leftCards) {
		if ((rightCards.size() > 0)) {
			for (int j = 0; j < rightCards.size(); j++) {
				HandValue localCard = rightCards.get(j);
				TileHand tiles = rightRow;
				// Each new GameCard starts at the slot centre (centerX, centerY). It is prepared
				// by its row before being added.
				GameCard tile = new GameCard(localCard.rank, localCard.suit, centerX,
						centerY);
				tiles.prepareTile(tile);
				tiles.add(tile);
			}
			// onCleared runs once per row, and only when that row received at least one card. An
			// empty list leaves its row untouched.
			rightRow.onCleared();
		}
		if ((leftCards.size() > 0)) {
			for (int j = 0; j < leftCards.size(); j++) {
				HandValue localCard = leftCards.get(j);
				TileHand tiles = leftRow;
				GameCard tile = new GameCard(localCard.rank, localCard.suit, centerX,
						centerY);
				tiles.prepareTile(tile);
				tiles.add(tile);
			}
			leftRow.onCleared();
		}
	}
}
