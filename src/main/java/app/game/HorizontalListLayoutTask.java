/*
 * Runnable that only asks the given horizontal list view for a new layout, so a relayout can be
 * queued as a task.
 */
package app.game;

import archer.client.widget.HorizontalListView;

public final class HorizontalListLayoutTask implements Runnable {
	final HorizontalListView listView;
	
	public HorizontalListLayoutTask(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void run() {
		this.listView.requestLayout();
	}
}
