/*
 * ArrayAdapter over EventInfo with the item_lv layout. getView lets the base class inflate or
 * reuse the row, then sets the row's text from the event.
 */
package app.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import talmelin.gamehd.EventHtmlListActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Rows of the event list: each event's title (from the events page); running events in bold.
 */
public final class EventListAdapter extends ArrayAdapter<EventInfo> {

    public EventListAdapter(EventHtmlListActivity activity, List events) {
        super(activity, R.layout.item_lv, events);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast holds only if item_lv's root view is a TextView.
        TextView row = (TextView) super.getView(position, view, parent);
        EventInfo event = getItem(position);
        row.setText(event.name);
        // The typeface is set both ways because a recycled row may still be bold from another
        // event.
        row.setTypeface(null, event.active ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        return row;
    }
}
