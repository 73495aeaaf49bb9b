/*
 * Draws one seat at a card table: a row of card drawables bound to a BlackjackHand, a score label,
 * and a 170 by 170 touch sprite centred on the seat. bindData copies card coordinates into the
 * existing drawables and relabels; reset clears cards and hand and detaches the sprite. setTable
 * adds the sprite to the scene and onSlotChanged positions and shows it, and each layout method
 * places the card row relative to the seat centre.
 */
package app.game;

public final class SeatView extends BaseSeat {
	public static int CARD_WIDTH = 100;
	/**
	 * Gap between cards in every layout below; it is static and mutable, so a change affects all
	 * seats.
	 */
	public static int CARD_SPACING = 20;
	public boolean highlighted;
	public byte seatIndex;
	public Sprite sprite;

	public SeatView(GameHost settings) {
		super(settings);
		this.highlighted = false;
		this.sprite = new SeatTouchListener(this,
				AppContext.getActiveIconRegion());
		this.sprite.width = 170.0F;
		this.sprite.height = 170.0F;
		this.sprite.updateBounds();
		// Hidden until onSlotChanged places and shows it.
		this.sprite.setVisible(false);
	}

	@Override
	public final void reset() {
		super.reset();
		// With no card drawables the method returns here, leaving hand, highlight and sprite as
		// they are.
		if (this.drawables.size() == 0)
			return;
		CardGroup tileList = this.drawables;
		// Waits until the tiles are off the scene before the list is emptied.
		MessageUtil.runAndWait(tileList.listener, new ContainerListener(tileList));
		// Removes from the front one at a time until the group is empty.
		while (this.drawables.size() > 0)
			this.drawables.remove(0);
		setEntries(new BlackjackHand());
		this.highlighted = false;
		this.sprite.setVisible(false);
		// The scene can be null if setTable was never called.
		if (this.table != null)
			this.table.detachChild(this.sprite);
	}

	/**
	 * Stores the hand and updates only as many drawables as both lists share, e.g. 3 cards and 5
	 * drawables refreshes 3 and the extra 2 keep their old coordinates; the label is rebuilt
	 * afterwards.
	 */
	public final void bindData(BlackjackHand hand) {
		this.highlighted = true;
		this.entries = hand;
		for (int i = 0;; i++) {
			if ((i >= this.entries.size()) || (i >= this.drawables.size())) {
				updateLabel();
				return;
			}
			Card c = (Card) this.entries.get(i);
			this.drawables.get(i).setCoords(c.row, c.col);
			this.drawables.get(i).refresh();
		}
	}

	public final void updateLabel() {
		String str = "";
		String[] labels = new String[5];
		labels[0] = "X\u00ec b\u00e0ng";
		labels[1] = "X\u00ec dz\u00e1ch";
		labels[2] = "Ng\u0169 linh";
		labels[3] = "Qu\u1eafc";
		labels[4] = "Ch\u01b0a \u0111\u1ee7 tu\u1ed5i";
		BlackjackHand hand = (BlackjackHand) this.entries;
		int value = hand.getBestValue();
		// Best values 28, 29, 30, 10 and 9 each get a fixed label; any other shows getTotal, not
		// the best value, e.g. a total of 17 gives "17" with the points suffix.
		switch (value) {
		case 28:
			str = labels[2];
			break;
		case 29:
			str = labels[1];
			break;
		case 30:
			str = labels[0];
			break;
		case 10:
			str = labels[3];
			break;
		case 9:
			str = labels[4];
			break;
		default:
			str = hand.getTotal() + " \u0111i\u1ec3m";
		}
		// The label is queued and also shown at once, then the message queue advances.
		enqueueMessage(str);
		super.showMessage(str);
		super.showNextMessage();
	}

	@Override
	public final boolean registerListener() {
		// When the superclass refuses, nothing is queued and false is returned.
		if (!super.registerListener())
			return false;
		ChipPile chipCounter = this.chipPile;
		Scene currentScene = this.table;
		// The chip pile's notifier goes onto the scene's task list before the wait, the
		// DealRunnable for this seat after it.
		ConditionalNotifier notifier = new ConditionalNotifier(chipCounter, currentScene);
		currentScene.tasks.add(notifier);
		CardGroup tileList = this.drawables;
		// The icon's task is queued only once the tiles are off the scene.
		MessageUtil.runAndWait(tileList.listener, new ContainerListener(tileList));
		Scene dealScene = this.table;
		DealRunnable dealTask = new DealRunnable(this);
		dealScene.tasks.add(dealTask);
		return true;
	}

	@Override
	public final void setTable(Scene scene) {
		super.setTable(scene);
		this.drawables.setListener(scene);
		// The touch sprite joins the scene here; reset detaches it again.
		scene.addChild(this.sprite);
	}

	@Override
	public final void onSlotChanged(int i) {
		// Every slot change re-centres the sprite and makes it visible and touchable.
		super.onSlotChanged(i);
		Sprite icon = this.sprite;
		// Centres the icon on the base point, e.g. centerX 400 gives x 315.
		float f1 = this.centerX - this.sprite.width / 2.0F;
		float f2 = this.centerY - this.sprite.height / 2.0F;
		icon.x = f1;
		icon.y = f2;
		icon.visible = true;
		icon.touchable = true;
	}

	@Override
	protected final void layoutRaised() {
		super.layoutRaised();
		// The raised layout places cards 100 right and 10 up; left and leftAlt use 80 left, the
		// others 80 right.
		drawables.posX = centerX + 100.0F;
		drawables.posY = centerY - 10.0F;
		drawables.gap = CARD_SPACING;
		drawables.angle = 0.0F;
	}

	@Override
	protected final void layoutLeft() {
		super.layoutLeft();
		drawables.posX = centerX - 80.0F;
		drawables.posY = centerY;
		drawables.gap = CARD_SPACING;
		drawables.angle = 0.0F;
	}

	@Override
	protected final void layoutLeftAlt() {
		super.layoutLeftAlt();
		drawables.posX = centerX - 80.0F;
		drawables.posY = centerY;
		drawables.gap = CARD_SPACING;
		drawables.angle = 0.0F;
	}

	@Override
	protected final void layoutRight() {
		super.layoutRight();
		drawables.posX = centerX + 80.0F;
		drawables.posY = centerY;
		drawables.gap = CARD_SPACING;
		drawables.angle = 0.0F;
	}

	@Override
	protected final void layoutTop() {
		super.layoutTop();
		drawables.posX = centerX + 80.0F;
		drawables.posY = centerY;
		drawables.gap = CARD_SPACING;
		drawables.angle = 0.0F;
	}

	@Override
	protected final void layoutRightBack() {
		super.layoutRightBack();
		drawables.posX = centerX + 80.0F;
		drawables.posY = centerY;
		drawables.gap = CARD_SPACING;
		drawables.angle = 0.0F;
	}
}
