/*
 * List adapter for the leaderboard's game list. Each row takes its name from names and its image
 * from the TypedArray entry at the same index. Rows whose index is a key in championNames also
 * show the highlight badge and the champion name passed through MessageUtil.truncateName. Rows are
 * inflated once and then recycled through a ViewHolder kept as the view's tag. championNames
 * starts as null, so at first no row shows a champion.
 */
package app.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.LeaderBoardMainActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.HashMap;

public final class LeaderBoardAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * The same drawable is used as the badge for every champion row.
     */
    private Drawable highlightDrawable;
    /**
     * Read at each row's position, so its entries must line up with names.
     */
    private TypedArray images;
    private String[] names;
    /**
     * Keys are row positions and values are the raw champion names. After this map changes, rows
     * already on screen only update once the adapter is notified.
     */
    public HashMap<Integer, String> championNames;

    public LeaderBoardAdapter2(LeaderBoardMainActivity paramLeaderBoardMainActivity, String[] paramArrayOfString, TypedArray paramTypedArray, Drawable paramDrawable) {
        this.context = paramLeaderBoardMainActivity;
        this.names = paramArrayOfString;
        this.images = paramTypedArray;
        this.highlightDrawable = paramDrawable;
        this.championNames = null;
        notifyDataSetChanged();
    }

    public final int getCount() {
        // The row count comes from names alone.
        return this.names.length;
    }

    public final Object getItem(int paramInt) {
        return this.names[paramInt];
    }

    public final long getItemId(int paramInt) {
        // The position doubles as the item id.
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // There is no recycled view to reuse, so a row layout is built and its child views are
        // looked up once.
        if (paramView == null) {
            LayoutInflater localLayoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            int i = R.layout.leaderboard_main_row_info;
            // Inflated with no parent, so the layout parameters on the XML root are not applied.
            paramView = localLayoutInflater.inflate(i, null);
            localViewHolder = new ViewHolder();
            int j = R.id.game_image;
            ImageView localImageView4 = (ImageView) paramView.findViewById(j);
            localViewHolder.gameImage = localImageView4;
            int k = R.id.game_name;
            TextView localTextView1 = (TextView) paramView.findViewById(k);
            localViewHolder.gameName = localTextView1;
            int m = R.id.champion_badge;
            ImageView localImageView5 = (ImageView) paramView.findViewById(m);
            localViewHolder.championBadge = localImageView5;
            int n = R.id.champion_name;
            TextView localTextView2 = (TextView) paramView.findViewById(n);
            localViewHolder.championName = localTextView2;
            // The holder is stored as the tag so recycled rows can skip findViewById.
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        ImageView localImageView1 = localViewHolder.gameImage;
        // -1 if the entry at this position is not a resource.
        int i1 = this.images.getResourceId(paramInt, -1);
        localImageView1.setImageResource(i1);

        // Example: with championNames holding {2 -> some name}, row 2 gets the badge and the
        // shortened name, and every other row is cleared.
        if (this.championNames != null && this.championNames.containsKey(Integer.valueOf(paramInt))) {
            ImageView localImageView2 = localViewHolder.championBadge;
            Drawable localDrawable = this.highlightDrawable;
            localImageView2.setImageDrawable(localDrawable);
            String str1 = this.championNames.get(Integer.valueOf(paramInt));
            String str2 = MessageUtil.truncateName(str1);
            localViewHolder.championName.setText(str2);
        }else{
            // Clearing is needed because a recycled view may still show a previous row's badge and
            // name.
            ImageView localImageView6 = localViewHolder.championBadge;
            localImageView6.setImageDrawable(null);
            String str3 = "";
            localViewHolder.championName.setText(str3);
        }

        localViewHolder.gameName.setText(this.names[paramInt]);
        return paramView;
    }

    /**
     * Caches the four child views of one row.
     */
    public static final class ViewHolder {
        ImageView championBadge;
        TextView championName;
        ImageView gameImage;
        TextView gameName;
    }
}
