/*
 * Asks the screen it was built with to reset itself, each time perform is called.
 */
package app.game;

final class ReloadListener implements TableAction {

  	private final GameViewCallbacks screen;

   	ReloadListener(GameViewCallbacks screen) {
   		this.screen = screen;
    }

    @Override
    public final void perform() {
        screen.resetScreen();
    }
}
