package app.game;

/**
 * Seat with a group of tiles, a chip sprite and a state code.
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
		if (tiles.size() == 0) {
		} else {
			CardGroup group = tiles;
			// The update runs and is awaited before the tiles are removed below.
			MessageUtil.runAndWait(group.listener,new ItemUpdateTask(group));
			while (tiles.size() > 0) {
				tiles.remove(0);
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
		// Subtracting half the size centers the sprite on the seat origin.
		this.chipSprite.x = this.originX-chipSprite.width/2;
		this.chipSprite.y = this.originY-chipSprite.height/2;
		this.chipSprite.positionDirty = true;
		this.chipSprite.boundsDirty = true;
		chipSprite.setZIndex(100);
		// A refresh is posted so the moved sprite shows on the scene's next pass.
		AppContext.gameScene.queue.post(new StateRunnable(this));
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
		this.setCards(pot);
		// Every tile is set to state 1 before the group releases them.
		for (DraggableItem tile : tiles) {
			tile.setState(1);
		}
		tiles.releaseTiles();
	}
	/**
	 * Remove entries.
	 */
	public final void removeEntries(CardHand3 card3) {
		// Cards are matched by row and column. Cards not held are skipped, and only one match is
		// removed per card.
		for (GridCell card : card3) {
			GridCell cardFound = this.cards.findCard(card.row, card.col);
			if (cardFound != null) {
				this.cards.remove(cardFound);
			}
		}
	}
	public final void showOpenCards(GameTable scene) {
		CardGroup dialog2 = tiles;
		dialog2.interactive = true;
		dialog2.setInteractive(true);

		dialog2.setFilter((CardFilter) scene);
		dialog2.setEnabled(true);
		dialog2.resetPosition();

		dialog2 = tiles;
		dialog2.loaded = true;

		// Without a listener the tiles are shown but no touch areas are registered.
		if (dialog2.listener != null) {
			dialog2.notifyTiles();
			for (int i=0;i<dialog2.size();i++) {
				dialog2.listener.registerTouchArea((Scene.TouchArea) dialog2.get(i));
			}
		}

		tiles.needsRefresh = true;

	}
	@Override
	public final boolean onEnter() {
		if (!super.onEnter()) {
			return false;
		}
		CardGroup group = tiles;
		MessageUtil.runAndWait(group.listener,new ItemUpdateTask(group));

		// The chip task is posted only when the scene, sprite and texture are all present.
		if (scene != null && chipSprite != null && chipSprite.texture!=null) {
			scene.queue.post(new ChipSpriteTask(this));
		}
		return true;
	}

	@Override
	public final void setTable(Scene table) {
		super.setTable(table);
		// showOpenCards registers tile touch areas through this listener.
		this.tiles.setListener(table);
		table.addChild(chipSprite);
	}
	@Override
	protected final void layoutSlot0() {
		super.layoutSlot0();
		// For example, with a camera width of 800: posX 450 and spacing 700 / 13 = 53 in integer
		// math.
		this.tiles.posX = (AppContext.cameraWidth + 100) / 2;
		this.tiles.posY = 370;
		this.tiles.spacing = (AppContext.cameraWidth - 100) / 13;
		this.tiles.angle = 0;
		this.slotX = this.tiles.posX;
		this.slotY = this.tiles.posY - 20;
	}
	@Override
	protected final void layoutSlot1() {
		super.layoutSlot1();
		this.tiles.posX = this.originX;
		this.tiles.posY = this.originY;
		this.tiles.spacing = 0;
		this.tiles.angle = 30;
		// Slots 1 and 3 mirror each other: the same angle, with the slot point 80 to the left or
		// to the right.
		this.slotX = this.tiles.posX-80;
		this.slotY = this.tiles.posY;
	}
	@Override
	protected final void layoutSlot2() {
		super.layoutSlot2();
		this.tiles.posX = this.originX;
		this.tiles.posY = this.originY;
		this.tiles.spacing = 30;
		this.tiles.angle = 0;
		this.slotX = this.tiles.posX;
		this.slotY = this.tiles.posY+80;
	}
	@Override
	protected final void layoutSlot3() {
		super.layoutSlot3();
		this.tiles.posX = this.originX;
		this.tiles.posY = this.originY;
		this.tiles.spacing = 0;
		this.tiles.angle = 30;
		this.slotX = this.tiles.posX+80;
		this.slotY = this.tiles.posY;
	}
}
