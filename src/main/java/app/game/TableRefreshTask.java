package app.game;

final class TableRefreshTask implements Runnable {
	final PhomTable owner;

	/**
	 * Lets PhomTable.refreshTable be passed wherever a Runnable is expected.
	 */
	TableRefreshTask(PhomTable sb) {
		owner = sb;
	}

	@Override
	public final void run() {
		owner.refreshTable();
	}
}
