package app.game;

final class TableRefreshTask implements Runnable {
	final PhomTable owner;

	/**
	 * Lets PhomTable.initLayout (the scene sorting its children by depth) be passed wherever a Runnable is expected.
	 */
	TableRefreshTask(PhomTable sb) {
		owner = sb;
	}

	@Override
	public final void run() {
		owner.initLayout();
	}
}
