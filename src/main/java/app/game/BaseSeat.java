package app.game;

/**
 * A seat of the six-seat tables (Ba cay, Xi dzach, Poker, Xi to, Lieng). Its position round the
 * table is counted from the local player's: 0 at the bottom centre, then anticlockwise, 1 and 2
 * on the right, 3 at the top, 4 and 5 on the left. Each position has a layout hook, where the
 * subclasses lay out the seat's cards (drawables) beside it; the stake (chipPile) sits between the
 * seat and the table's centre.
 */
public abstract class BaseSeat extends TweenedSprite {
	private static final float[] SEAT_Y = { 390f, 300f, 140f, 70f, 140f, 300f };

	/** The seat's stake, shown between the seat and the centre when it is put on the table. */
	public ChipPile chipPile = new ChipPile();

	public BaseSeat(GameHost host) {
		super(host);
	}

	/** x of the centre of a position: the middle for 0 and 3, 60 from the right or left edge. */
	public static float getSeatX(int position) {
		switch (position) {
		case 1:
		case 2:
			return AppContext.cameraWidth - 60f;
		case 4:
		case 5:
			return 60f;
		default:
			return AppContext.cameraWidth / 2f;
		}
	}

	public static float getSeatY(int position) {
		return SEAT_Y[position];
	}

	/** Places the seat at its position (kept in slotCount, which the seat icons are matched by). */
	@Override
	public void onSlotChanged(int position) {
		slotCount = position;
		centerX = getSeatX(position);
		centerY = getSeatY(position);
		// The pulse grows on the avatar; messages rise from just above it.
		originX = centerX;
		originY = centerY;
		titleX = centerX;
		titleY = centerY - 60f;
		// The stake sits 40% of the way from the seat to the table's centre.
		chipPile.posX = centerX + (AppContext.cameraWidth / 2f - centerX) * 0.4f;
		chipPile.posY = centerY + (240f - centerY) * 0.4f;
		centerAvatar();
		switch (position) {
		case 0:
			layoutRaised();
			break;
		case 1:
			layoutLeft();
			break;
		case 2:
			layoutLeftAlt();
			break;
		case 3:
			layoutRight();
			break;
		case 4:
			layoutTop();
			break;
		case 5:
			layoutRightBack();
			break;
		}
	}

	/** The local player's position, at the bottom. */
	protected void layoutRaised() {
	}

	/** The lower right position: the cards go on the seat's left, towards the centre. */
	protected void layoutLeft() {
	}

	/** The upper right position: the cards go on the seat's left. */
	protected void layoutLeftAlt() {
	}

	/** The top position: the cards go on the seat's right. */
	protected void layoutRight() {
	}

	/** The upper left position: the cards go on the seat's right. */
	protected void layoutTop() {
	}

	/** The lower left position: the cards go on the seat's right. */
	protected void layoutRightBack() {
	}

	/** Puts the seat on the table with its stake, hidden until a bet shows it. */
	@Override
	public void setTable(Scene scene) {
		super.setTable(scene);
		if (chipPile.rootNode.parent == null) {
			chipPile.rootNode.setVisible(false);
			scene.addChild(chipPile.rootNode);
		}
	}
}
