/*
 * Sprite placed at the origin over a card grid. On a touch with action 1 it reports itself to the
 * table's onSeatClicked, and it consumes every touch event.
 */
package app.game;

public final class TouchButton extends Sprite {

	TouchButton(CardGrid cardGrid, BaseGameTable scene) {
		super(0.0F, 0.0F, cardGrid);
		this.scene = scene;
	}

	private final BaseGameTable scene;

	@Override
	public final boolean onTouch(TouchEvent motionEvent, float x, float y) {
		switch (motionEvent.getAction()) {
		default:
			break;
		case 1:
			scene.onSeatClicked(this);
			break;
		}
		return true;
	}

	
}
