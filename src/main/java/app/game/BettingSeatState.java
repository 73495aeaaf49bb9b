package app.game;

/**
 * Seat with a group of drawables, a chip sprite and a state code.
 */

public final class BettingSeatState extends SlotLayout {
	protected boolean locked = false;
	protected boolean visible;
	protected int state3;

	/**
	 * The chip sprite is parked at (-100, -100), off screen, whenever it is hidden.
	 */
	Sprite chipSprite = new Sprite(-100, -100, AppContext.getLostTurnRegion());
	public BettingSeatState(GameHost host) {
		super(host);
	}

	@Override
	public final void setupContent() {
		super.setupContent();
		visible = false;
		this.chipSprite.x = -100;
		this.chipSprite.y = -100;
		this.chipSprite.positionDirty = true;
		this.chipSprite.boundsDirty = true;
		locked = false;
		if (drawables.size() == 0) {
		} else {
			CardGroup group = drawables;
			// The update runs and is awaited before the drawables are removed below.
			MessageUtil.runAndWait(group.listener,new ContainerListener(group));
			while (drawables.size() > 0) {
				drawables.remove(0);
			}
		}
	}

	public final void setLocked(boolean value) {
		this.locked = value;
	}
	public final void initContent() {
		visible = false;
		this.chipSprite.x = -100;
		this.chipSprite.y = -100;
		this.chipSprite.positionDirty = true;
		this.chipSprite.boundsDirty = true;
	}

	public final void showChipSprite() {
		this.visible = true;
		// Subtracting half the size centers the sprite on the seat's centre (as Xam's marker).
		this.chipSprite.x = this.centerX-chipSprite.width/2;
		this.chipSprite.y = this.centerY-chipSprite.height/2;
		this.chipSprite.positionDirty = true;
		this.chipSprite.boundsDirty = true;
		chipSprite.setZIndex(100);
		// A refresh is posted so the moved sprite shows on the scene's next pass.
		AppContext.gameScene.taskQueue.post(new StateRunnable(this));
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final boolean isShowdown() {
		// Code 13 counts as showdown and 0 as idle. Other values are neither.
		return state3 == 13;
	}

	public final void setState3(int i) {
		state3 = i;
	}
	public final int getState() {
		return state3;
	}

	public final boolean isIdle() {
		return state3 == 0;
	}

	public final void collectPot(CardList pot) {
		this.setEntries(pot);
		// Every tile is set to state 1 before the group releases them.
		for (DraggableItem tile : drawables) {
			tile.setState(1);
		}
		drawables.relayout();
	}
	/**
	 * Remove entries.
	 */
	public final void removeEntries(TlmnHand card3) {
		// Cards are matched by row and column. Cards not held are skipped, and only one match is
		// removed per card.
		for (Card card : card3) {
			Card cardFound = this.entries.findCard(card.row, card.col);
			if (cardFound != null) {
				this.entries.remove(cardFound);
			}
		}
	}
	public final void showOpenCards(GameTable scene) {
		CardGroup dialog2 = drawables;
		dialog2.interactive = true;
		dialog2.setInteractive(true);
		// a pair, a straight or a suggestion holds several cards (the list keeps every one selected)
		dialog2.multiSelection = true;

		dialog2.setFilter((ItemFilter) scene);
		dialog2.setVisible(true);
		dialog2.resetPosition();

		dialog2 = drawables;
		dialog2.interactive = true;

		// Without a listener the drawables are shown but no touch areas are registered.
		if (dialog2.listener != null) {
			dialog2.notifyTiles();
			for (int i=0;i<dialog2.size();i++) {
				dialog2.listener.registerTouchArea((Scene.TouchArea) dialog2.get(i));
			}
		}

		drawables.needsRefresh = true;

	}
	@Override
	public final boolean registerListener() {
		if (!super.registerListener()) {
			return false;
		}
		CardGroup group = drawables;
		MessageUtil.runAndWait(group.listener,new ListRefreshTask(group));

		// The chip task is posted only when the scene, sprite and texture are all present.
		if (table != null && chipSprite != null && chipSprite.grid!=null) {
			table.tasks.post(new ChipSpriteTask(this));
		}
		return true;
	}

	@Override
	public final void setTable(Scene table) {
		super.setTable(table);
		// showOpenCards registers tile touch areas through this listener.
		this.drawables.setListener(table);
		table.addChild(chipSprite);
	}
	@Override
	public final void layoutSlot0() {
		super.layoutSlot0();
		// For example, with a camera width of 800: posX 450 and spacing 700 / 13 = 53 in integer
		// math.
		this.drawables.posX = (AppContext.cameraWidth + 100) / 2;
		this.drawables.posY = 370;
		this.drawables.gap = (AppContext.cameraWidth - 100) / 13;
		this.drawables.angle = 0;
		this.originX = this.drawables.posX;
		this.originY = this.drawables.posY - 20;
	}
	@Override
	public final void layoutSlot1() {
		super.layoutSlot1();
		this.drawables.posX = this.centerX;
		this.drawables.posY = this.centerY;
		this.drawables.gap = 0;
		this.drawables.angle = 30;
		// Slots 1 and 3 mirror each other: the same angle, with the badge point 80 to the left or
		// to the right.
		this.originX = this.drawables.posX-80;
		this.originY = this.drawables.posY;
	}
	@Override
	public final void layoutSlot2() {
		super.layoutSlot2();
		this.drawables.posX = this.centerX;
		this.drawables.posY = this.centerY;
		this.drawables.gap = 30;
		this.drawables.angle = 0;
		this.originX = this.drawables.posX;
		this.originY = this.drawables.posY+80;
	}
	@Override
	public final void layoutSlot3() {
		super.layoutSlot3();
		this.drawables.posX = this.centerX;
		this.drawables.posY = this.centerY;
		this.drawables.gap = 0;
		this.drawables.angle = 30;
		this.originX = this.drawables.posX+80;
		this.originY = this.drawables.posY;
	}
}
