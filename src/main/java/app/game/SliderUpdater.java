/*
 * Advances the owner's slider value by GameScreen.step and moves its bottom sprite to the matching
 * spot on the track.
 */
package app.game;

final class SliderUpdater implements TableAction {
	final GameScreen owner;

    SliderUpdater(GameScreen gameScreen) {
		owner = gameScreen;
	}

	@Override
	public final void perform() {
        owner.setScore(owner.currentValue + GameScreen.step);
        // An empty or reversed range stops here, before the division, with the score already set.
        if (owner.maxValue - owner.minValue <= 0)
            return;
        // maps the value onto a 210 px track starting at x = 200
        float barX = (owner.currentValue - owner.minValue) * 210 / (owner.maxValue - owner.minValue) + 200;
        SceneNode background = owner.bottomSprite;

        // With range 0 to 100 and value 50, barX is 305 and the sprite is centered there.
        background.x = barX - owner.bottomSprite.width / 2.0F;
        background.y = 200.0F;
        background.visible = true;
        background.positionDirty = true;
    }
}
