/*
 * When run, makes the owning GameScreen's panel redo its layout via initLayout.
 */
package app.game;

final class ScreenRefresher implements Runnable {
	final GameScreen owner;

    ScreenRefresher(GameScreen gameScreen) {
		owner = gameScreen;
	}

	@Override
	public final void run() {
        owner.panel.initLayout();
    }
}
