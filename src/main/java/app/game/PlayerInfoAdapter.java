/*
 * Adapts a list of player profiles to a list view, one playerinfo_item row each, showing a name, a
 * money figure and an avatar image. Rows are recycled through a ViewHolder kept in each view's
 * tag. The list is held by reference, not copied, so its size and order at bind time decide what
 * is shown; item ids are just positions.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class PlayerInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ProfileData> players;
    private LayoutInflater inflater;

    public PlayerInfoAdapter(Context context, List<ProfileData> objects) {
        this.context = context;
        this.players = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return players.size();
    }

    @Override
    public final Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on each call but is thrown away when a recycled view already
        // carries one in its tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.playerinfo_item, null);
            viewHolder.username = (TextView) convertView.findViewById(R.id.tv_player_username);
            viewHolder.money = (TextView) convertView.findViewById(R.id.tv_player_money);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img_player_avatar);
            // Stored so that later calls with this view skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProfileData player = players.get(position);
        viewHolder.username.setText(player.name);
        // The money text comes from player.level, grouped by the default locale, so 1234567
        // becomes 1,234,567$ in an English locale.
        viewHolder.money.setText(String.valueOf(String.format("%,d", player.level)) + "$");
        // The avatar is looked up by player.type in ItemRegistry.
        String resid = ItemRegistry.getInstance().items.get(player.type).path;
        // The drawable is set as the view's background, not as its image source.
        viewHolder.avatar.setBackgroundDrawable(MessageUtil.loadItemImage(this.context, resid));
        return convertView;
    }

    static final class ViewHolder {
        TextView username;
        TextView money;
        ImageView avatar;
    }
}
