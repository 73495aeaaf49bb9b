/*
 * Shows the player's owned items as a list of images. Each picture is loaded by item name, and
 * avatar items get a border.
 */
package app.game;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class PossessionAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * The backing list is not copied; getCount and getView read it live.
     */
    private List<ItemEntry> items;

    public PossessionAdapter(FragmentActivity paramFragmentActivity, List paramList)
    {
        this.context = paramFragmentActivity;
        this.items = paramList;
        this.inflater = ((LayoutInflater)paramFragmentActivity.getSystemService("layout_inflater"));
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        if (paramView == null)
            paramView = this.inflater.inflate(R.layout.player_possession_item, null);
        // There is no view holder, so the image view is looked up on every bind.
        ImageView localImageView = (ImageView)paramView.findViewById(R.id.img_shopitem);
        ItemEntry localItemEntry = this.items.get(paramInt);
        localImageView.setImageDrawable(MessageUtil.loadItemImage(this.context, localItemEntry.name));
        if (localItemEntry.avatar == ItemCategory.Avatar)
            localImageView.setBackgroundResource(R.drawable.image_border);
        else
            localImageView.setBackgroundResource(0);
        return paramView;
    }
}
