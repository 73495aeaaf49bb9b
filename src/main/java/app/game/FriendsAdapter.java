/*
 * BaseAdapter whose positions index the friends list directly, so an item's id is its position.
 * Both lists are held by reference, not copied, so changes the activity makes to them show on the
 * next getView.
 */
package app.game;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import org.json.JSONObject;

import talmelin.gamehd.FaceBookInviteActivity;

/**
 * Grid of invitable Facebook friends (JSON objects with first_name, id, picture); a friend in the
 * selected list shows checked. loadCallback, when set, is run when the screen goes away.
 */
public final class FriendsAdapter extends BaseAdapter {
    private final FaceBookInviteActivity activity;
    public List<JSONObject> friends;
    private final List<JSONObject> selected;
    public FaceBookInviteActivity.LoadCallback loadCallback;

    public FriendsAdapter(FaceBookInviteActivity activity, List<JSONObject> friends, List<JSONObject> selected) {
        this.activity = activity;
        this.friends = friends;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // The count follows the friends list's current size.
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is a CheckedTextView; otherwise a new cell is
        // built.
        final CheckedTextView cell = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(activity);
        final JSONObject friend = friends.get(position);
        cell.setText(friend.optString("first_name"));
        // JSONObject does not override equals, so a friend shows checked only when that same
        // object is in selected.
        cell.setChecked(selected.contains(friend));
        // The background is set both ways because a reused cell may keep the previous friend's
        // grey.
        cell.setBackgroundColor(cell.isChecked() ? Color.LTGRAY : Color.TRANSPARENT);
        return cell;
    }
}
