/*
 * A sprite placed at 0,0 on the given grid that passes press and drag positions to
 * GameScreen.onSliderTouch for its owner.
 */
package app.game;

import android.view.MotionEvent;

final class SliderTouchListener extends Sprite {
	final GameScreen owner;

    SliderTouchListener(GameScreen gameScreen, CardGrid grid) {
        super(0f, 0f, grid);
		owner = gameScreen;
	}

	@Override
	public final boolean onTouch(TouchEvent event, float x, float y) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                GameScreen.onSliderTouch(owner, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                GameScreen.onSliderTouch(owner, x, y);
                break;
        }

        // Every action, even a release, reports the touch as handled.
        return true;
    }
}
