/*
 * Table action that reports the screen's current value to its host, then hides the sprites and
 * notifies the listener.
 */
package app.game;

final class ResultStepCallback implements TableAction {

	ResultStepCallback(GameScreen view2) {
		owner = view2;
	}

	final GameScreen owner;

	@Override
    public final void perform() {
		owner.host.onIndexSelected(owner.currentValue);
		owner.hideSprites();
		owner.screenListener.onHide();
	}
}
