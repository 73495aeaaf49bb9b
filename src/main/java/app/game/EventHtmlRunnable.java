/*
 * Wraps the result list in a new EventListAdapter for the activity held by loadEventsRunnable,
 * stores it with setDataTask, then reads it back with getDataTask and sets it on that activity's
 * list view.
 */
package app.game;

import talmelin.gamehd.EventHtmlListActivity;

import java.util.List;

/**
 * Lop gan adapter danh sach su kien vao ListView.
 */
final class EventHtmlRunnable implements Runnable {
	
	private final List result;
	final LoadEventsRunnable loadEventsRunnable;
	
	EventHtmlRunnable(LoadEventsRunnable eventsRunnable,final List suggestions){
		loadEventsRunnable = eventsRunnable;
		result = suggestions;
	}

	@Override
	public void run() {
			EventHtmlListActivity.setDataTask(loadEventsRunnable.activity,new EventListAdapter(loadEventsRunnable.activity, result));
			EventHtmlListActivity.getListView(loadEventsRunnable.activity).setAdapter(
					EventHtmlListActivity.getDataTask(loadEventsRunnable.activity));
	}
}
