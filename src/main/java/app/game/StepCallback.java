/*
 * Table action that hides the screen's sprites and tells its listener the screen is hidden.
 */
package app.game;

final class StepCallback implements TableAction {

	StepCallback(GameScreen view2) {
		owner = view2;
	}

	final GameScreen owner;

	@Override
    public final void perform() {
		owner.hideSprites();
		owner.screenListener.onHide();
	}
}
