/*
 * Table action that lowers the screen's score by GameScreen.step and moves the bottom marker
 * sprite to match the new position in the value range.
 */
package app.game;

final class ProgressAnimator implements TableAction {
	
	final GameScreen owner;

	ProgressAnimator(GameScreen screen) {
		owner = screen;
	}

	@Override
    public final void perform() {
		owner.setScore(owner.currentValue - GameScreen.step);
		// A zero or negative range leaves the marker untouched and avoids dividing by it.
		if (owner.maxValue - owner.minValue <= 0)
			;
		else {
			SceneNode node;
			// Place the marker proportionally between x = 200 and x = 410
			float x = ((owner.currentValue - owner.minValue)
					* 210 /
					(owner.maxValue - owner.minValue)) + 200;
			
			// For min 0, max 100 and current 50, the offset is 50 * 210 / 100 = 105, so x = 305;
			// half the width is taken off to centre the sprite there.
			node = (owner.bottomSprite);
			owner.bottomSprite.x = x - owner.bottomSprite.width / 2.0F;
			owner.bottomSprite.y = 200.0F;
			node = (owner.bottomSprite);
			node.visible = true;
			node.positionDirty = true;
		}
	}
}
