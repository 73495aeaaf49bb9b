package app.game;

import java.util.ArrayList;

import talmelin.gamehd.EventHtmlListActivity;

/**
 * The server's events are in: their titles and pages are fetched from the events page, then
 * listed (LoadEventsRunnable).
 */
public final class ListLoadedRunnable implements Runnable {
    final EventHtmlListActivity activity;
    private final ArrayList events;

    public ListLoadedRunnable(EventHtmlListActivity activity, ArrayList events) {
        this.activity = activity;
        this.events = events;
    }

    @Override
    public final void run() {
        EventHtmlListActivity.loadEvents(activity, events);
    }
}
