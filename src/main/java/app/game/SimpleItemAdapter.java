/*
 * Adapts a list of user notices to a list view, showing each notice's title as one text row and
 * reusing recycled row views.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class SimpleItemAdapter extends BaseAdapter {
    private List<UserNotice> items;
    LayoutInflater inflater;

    public SimpleItemAdapter(Context context, List<UserNotice> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv, null);
        }

        UserNotice item = items.get(position);
        // The item_lv layout's root must be a TextView, since the row view itself is cast and
        // filled; any other root throws ClassCastException here.
        TextView lb = (TextView) convertView;
        lb.setText(item.title);
        return convertView;
    }
}
