package app.game;

public final class SeatView extends BaseSeat {
	public static int CARD_WIDTH = 100;
	/**
	 * Static, so changing it affects every seat.
	 */
	public static int CARD_SPACING = 20;
	public boolean highlighted;
	public byte seatIndex;
	public Sprite sprite;

	public SeatView(GameHost settings) {
		super(settings);
		this.highlighted = false;
		// The seat icon is 170x170 and stays hidden until laid out.
		this.sprite = new SeatTouchListener(this,
				AppContext.getActiveIconRegion());
		this.sprite.width = 170.0F;
		this.sprite.height = 170.0F;
		this.sprite.updateBounds();
		this.sprite.setVisible(false);
	}

	@Override
	public final void clear() {
		super.clear();
		// Only a seat holding tiles gets its highlight and sprite reset below.
		if (this.tiles.size() == 0)
			return;
		TileList tileList = this.tiles;
		// Waits for the pending tile update before the list is emptied.
		MessageUtil.runAndWait(tileList.listener, new ItemUpdateTask(tileList));
		while (this.tiles.size() > 0)
			this.tiles.remove(0);
		attachHost(this.host);
		this.highlighted = false;
		this.sprite.setVisible(false);
		if (this.scene != null)
			this.scene.removeChild(this.sprite);
	}

	public final void bindData(BlackjackHand hand) {
		this.highlighted = true;
		this.hand = hand;
		// Binds min(hand size, tile count) tiles, e.g. 3 tiles for a 5-card hand; the label
		// updates once at the end.
		for (int i = 0;; i++) {
			if ((i >= this.hand.size()) || (i >= this.tiles.size())) {
				updateLabel();
				return;
			}
			Card c = (Card) this.hand.get(i);
			this.tiles.get(i).setCell(c.row, c.col);
			((Tile) this.tiles.get(i)).update();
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
		BlackjackHand hand = (BlackjackHand) this.hand;
		int value = hand.getBestValue();
		// The mapping is out of array order: 30 to labels[0], 29 to [1], 28 to [2]; other values
		// print getTotal.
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
		setLabel(str);
		super.setDescription(str);
		super.refreshLayout();
	}

	@Override
	public final boolean onStart() {
		// Nothing is scheduled when the base refuses to start.
		if (!super.onStart())
			return false;
		ChipPile chipCounter = this.chipPile;
		Scene currentScene = this.scene;
		ConditionalNotifier notifier = new ConditionalNotifier(chipCounter, currentScene);
		currentScene.tasks.add(notifier);
		TileList tileList = this.tiles;
		// The deal task is queued only after the tile update has finished.
		MessageUtil.runAndWait(tileList.listener, new ItemUpdateTask(tileList));
		Scene dealScene = this.scene;
		DealRunnable dealTask = new DealRunnable(this);
		dealScene.tasks.add(dealTask);
		return true;
	}

	@Override
	public final void onAttach(Scene scene) {
		super.onAttach(scene);
		this.tiles.setListener(scene);
		scene.addChild(this.sprite);
	}

	@Override
	public final void updateLayout(int i) {
		super.updateLayout(i);
		Sprite icon = this.sprite;
		// Centres the icon on the base point, e.g. baseX 400 gives x 315.
		float f1 = this.baseX - this.sprite.width / 2.0F;
		float f2 = this.baseY - this.sprite.height / 2.0F;
		icon.x = f1;
		icon.y = f2;
		icon.visible = true;
		icon.touchable = true;
	}

	@Override
	protected final void onDealStart() {
		super.onDealStart();
		// Dealing places cards 100 right and 10 up; hit and stand use 80 left, the others 80
		// right.
		tiles.posX = baseX + 100.0F;
		tiles.posY = baseY - 10.0F;
		tiles.spacing = CARD_SPACING;
		tiles.rotation = 0.0F;
	}

	@Override
	protected final void onHitStart() {
		super.onHitStart();
		tiles.posX = baseX - 80.0F;
		tiles.posY = baseY;
		tiles.spacing = CARD_SPACING;
		tiles.rotation = 0.0F;
	}

	@Override
	protected final void onStandStart() {
		super.onStandStart();
		tiles.posX = baseX - 80.0F;
		tiles.posY = baseY;
		tiles.spacing = CARD_SPACING;
		tiles.rotation = 0.0F;
	}

	@Override
	protected final void onDoubleStart() {
		super.onDoubleStart();
		tiles.posX = baseX + 80.0F;
		tiles.posY = baseY;
		tiles.spacing = CARD_SPACING;
		tiles.rotation = 0.0F;
	}

	@Override
	protected final void onSplitStart() {
		super.onSplitStart();
		tiles.posX = baseX + 80.0F;
		tiles.posY = baseY;
		tiles.spacing = CARD_SPACING;
		tiles.rotation = 0.0F;
	}

	@Override
	protected final void onInsuranceStart() {
		super.onInsuranceStart();
		tiles.posX = baseX + 80.0F;
		tiles.posY = baseY;
		tiles.spacing = CARD_SPACING;
		tiles.rotation = 0.0F;
	}
}
