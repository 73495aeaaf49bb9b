/*
 * Sprite at the origin, textured with the CardGrid, that makes its scene leave the table on a
 * touch with action 1 and consumes every touch.
 */
package app.game;

final class ClickHandler extends Sprite {
	final BaseGameTable scene;
	
	ClickHandler(BaseGameTable scene, CardGrid tex) {
		super(0.0F, 0.0F, tex);
		this.scene = scene;
	}

	@Override
	public final boolean onTouch(TouchEvent evt, float localX, float localY) {
		switch (evt.getAction()) {
		case 1:
			scene.leaveTable();
			break;
		default:
			break;
		}
		return true;
	}
}
