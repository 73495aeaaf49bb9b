/*
 * Adapts a RoomEntry list to grid cells: the count and items come straight from the list, each
 * row's id is its room number (first), and each cell is a centred black TextView on the button
 * background, filled through the room_list_item string.
 */
package app.game;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import talmelin.gamehd.RoomListActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

/**
 * The rooms of one room type on the room grid: each cell shows the room number and how many
 * players are in it (RoomEntry first and second).
 */
public final class RoomListAdapter extends BaseAdapter {
    private final RoomListActivity activity;
    private final List<RoomEntry> rooms;

    public RoomListAdapter(RoomListActivity activity, List rooms, RoomType roomType) {
        this.activity = activity;
        // The list is held as given, so the adapter reads whatever it contains at each call.
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return rooms.get(position).first;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; every property is set again below
        // because a reused cell still carries the previous room's text.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.btn_dialog_bg);
        cell.setTextColor(Color.BLACK);
        RoomEntry room = rooms.get(position);
        cell.setText(activity.getString(R.string.room_list_item, room.first, room.second));
        return cell;
    }
}
