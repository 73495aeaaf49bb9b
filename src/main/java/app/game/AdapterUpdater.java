package app.game;

import talmelin.gamehd.AddMoneyActivity;

/**
 * Loads the items first, then hands the adapter to the activity's list view.
 */
public final class AdapterUpdater implements Runnable {
	final AddMoneyActivity activity;
	private final ChargeMoneyAdapter adapter;

	public AdapterUpdater(AddMoneyActivity activity, ChargeMoneyAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		activity.loadItems();
		AddMoneyActivity.getListView(activity).setAdapter(adapter);
	}
}
