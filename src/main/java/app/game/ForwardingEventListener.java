/*
 * Table action that asks the stored view callbacks to hide their dialogs.
 */
package app.game;

final class ForwardingEventListener implements TableAction {

	ForwardingEventListener(GameViewCallbacks view) {
		callback = view;
	}

	private final GameViewCallbacks callback;

	@Override
    public final void perform() {
		callback.hideDialogs();
	}
}
