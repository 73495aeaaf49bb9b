package app.game;

/**
 * Sorts CardTable's children by z-index on the engine's tick, after the chips were raised.
 */
final class PanelRefreshTask implements Runnable {
	final CardTable owner;

	PanelRefreshTask(CardTable sb) {
		owner = sb;
	}

	@Override
	public final void run() {
		owner.initLayout();
	}
}
