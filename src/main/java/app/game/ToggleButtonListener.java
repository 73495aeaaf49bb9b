/*
 * A sprite that controls its owner panel by touch. Action 0 opens the panel, action 1 closes it,
 * other actions are ignored, and every touch is reported as handled.
 */
package app.game;

final class ToggleButtonListener extends Sprite {
	final TogglePanel owner;

	ToggleButtonListener(TogglePanel owner, CardGrid grid) {
		super(0, 0, grid);
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(TouchEvent event, float touchX,
			float touchY) {
		switch (event.getAction()) {
		case 0:
			owner.setOpen(true);
			break;
		case 1:
			owner.setOpen(false);
			break;
		default:
			break;
		}
		return true;
	}
}
