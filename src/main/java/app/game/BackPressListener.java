package app.game;

/**
 * Listener that hands the quit action to the activity's back navigation.
 */
final class BackPressListener implements TableAction {

	/**
	 * The scene that triggers this event.
	 */
	final GameTableScene owner;

	/**
	 * Produce a new listener with the scene ref.
	 * @param board owner
	 */
	BackPressListener(GameTableScene board) {
		owner = board;
	}

	/**
	 * Implement BACK key behavior.
	 */
	@Override
	public final void perform() {
		owner.activity.onBackPressed();
	}

}
