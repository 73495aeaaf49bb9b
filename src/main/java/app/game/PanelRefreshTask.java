package app.game;

/**
 * Lets CardTable.refreshTable be passed wherever a Runnable is expected.
 */
final class PanelRefreshTask implements Runnable {
	final CardTable owner;

	PanelRefreshTask(CardTable sb) {
		owner = sb;
	}

	@Override
	public final void run() {
		owner.refreshTable();
	}
}
