/*
 * Runs a back press on the game screen it was built with, each time perform is called.
 */
package app.game;

final class BackPressListener2 implements TableAction {
    private final GameViewCallbacks activity;

    BackPressListener2(GameViewCallbacks screen) {
        activity = screen;
    }

    @Override
    public final void perform() {
        // The screen's own back handling decides what follows.
        activity.onBackPressed();
    }
}
