/*
 * Runnable that builds a shopping item dialog for the activity's current item, stores it as the
 * activity's waiting dialog and shows it.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class TableListShowTask implements Runnable {
	final TableListActivity activity;
	
	public TableListShowTask(TableListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		TableListActivity.setWaitingDialog(activity, new ShoppingItemDialog(activity, TableListActivity.getItem(activity)));
        TableListActivity.getWaitingDialog(activity).show();
	}
}
