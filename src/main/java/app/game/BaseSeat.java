package app.game;

/**
 * A seat of the six-seat tables: its avatar stands at one of six places round the table (0 is the
 * local player at the bottom centre, 1-2 up the right side, 3 at the top, 4-5 down the left side)
 * and its chip pile sits between it and the table's centre. onSlotChanged moves the seat to a place
 * and runs that place's hook, which each seat kind extends to lay out its cards.
 */
public abstract class BaseSeat extends TweenedSprite {
	public ChipPile chipPile = new ChipPile();

	public BaseSeat(GameHost host) {
		super(host);
	}

	@Override
	public final void onSlotChanged(int index) {
		slotCount = index;
		centerX = getSeatX(index);
		centerY = getSeatY(index);
		centerAvatar();
		// The pile sits a third of the way from the seat to the centre of the table.
		chipPile.baseX = centerX + (AppContext.cameraWidth / 2 - centerX) / 3;
		chipPile.baseY = centerY + (240 - centerY) / 3;
		switch (index) {
		case 0: layoutDefault(); break;
		case 1: layoutFront(); break;
		case 2: layoutBack(); break;
		case 3: layoutCenter(); break;
		case 4: layoutRight(); break;
		case 5: layoutRightAlt(); break;
		}
		titleX = centerX;
		titleY = centerY - 50;
	}

	protected void layoutDefault() { }
	protected void layoutFront() { }
	protected void layoutBack() { }
	protected void layoutRight() { }
	protected void layoutRightAlt() { }
	protected void layoutCenter() { }

	/** x of a seat place: bottom and top at the centre, the sides 50 from the edges. */
	public static float getSeatX(int index) {
		switch (index) {
		case 0: case 3: return AppContext.cameraWidth / 2;
		case 1: case 2: return AppContext.cameraWidth - 50;
		default: return 50;
		}
	}

	/** y of a seat place on the 480-high table. */
	public static float getSeatY(int index) {
		switch (index) {
		case 0: return 400;
		case 3: return 60;
		case 1: case 5: return 300;
		default: return 150;
		}
	}
}
