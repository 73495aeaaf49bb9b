/*
 * Feeds an expandable list from a list of ItemBundle groups: each group's label becomes a header
 * row and each entry of its items a child row built from that entry's target GameStateData. Rows
 * use Android's built-in one-text layouts, inflated only when the list passes no view to reuse.
 * Ids are plain positions and no row is selectable.
 */
package app.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Achievements tab: one group per game (its title), one child per record with the game's points,
 * games played and rank.
 */
public final class AchieveAdapter extends BaseExpandableListAdapter {
    private final List<ItemBundle> groups;
    private final LayoutInflater inflater;
    final boolean ownProfile;

    public AchieveAdapter(Activity activity, List<ItemBundle> groups, boolean ownProfile) {
        this.groups = groups;
        this.ownProfile = ownProfile;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getGroupCount() { return groups.size(); }
    public int getChildrenCount(int g) { return groups.get(g).items.size(); }
    public Object getGroup(int g) { return groups.get(g); }
    public Object getChild(int g, int c) { return groups.get(g).items.get(c); }
    public long getGroupId(int g) { return g; }
    public long getChildId(int g, int c) { return c; }
    /**
     * Ids are positions, not tied to the records, so they change whenever the groups list is
     * reordered.
     */
    public boolean hasStableIds() { return false; }
    public boolean isChildSelectable(int g, int c) { return false; }

    public View getGroupView(int g, boolean expanded, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) view).setText(groups.get(g).label);
        return view;
    }

    public View getChildView(int g, int c, boolean last, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Points and games are printed with grouping separators, for example 1234567 as 1,234,567
        // under an English locale, while the rank is printed plain.
        GameStateData data = groups.get(g).items.get(c).target;
        ((TextView) view).setText(String.format("Diem: %,d - So van: %,d - Hang: %d", data.points, data.count, data.rank));
        return view;
    }
}
