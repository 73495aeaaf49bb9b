package app.game;

import talmelin.gamehd.AddMoneyActivity;

/**
 * Takes the waiting dialog down first, then hands the adapter to the activity's list view.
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
		activity.hideProgress2();
		AddMoneyActivity.getListView(activity).setAdapter(adapter);
	}
}
