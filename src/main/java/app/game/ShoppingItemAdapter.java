/*
 * Feeds PlayerProfile items to a list, one image per row from the player_possession_item layout.
 * Each picture is loaded by the item's name and falls back to the default avatar when the load
 * returns null. Only avatar-category items get a border. Rows are recycled without a holder, so
 * the image view is looked up on every call, and item ids are just positions.
 */
package app.game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import talmelin.gamehd.ShoppingActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

public final class ShoppingItemAdapter extends BaseAdapter {
   private Context context;
   private LayoutInflater inflater;
   private List<PlayerProfile> items;

   public ShoppingItemAdapter(Context activity, ArrayList list) {
      this.context = activity;
      this.items = list;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      if(view == null) {
         view = this.inflater.inflate(R.layout.player_possession_item, (ViewGroup)null);
      }

      PlayerProfile item = (PlayerProfile)this.items.get(position);
      ImageView image = (ImageView)view.findViewById(R.id.img_shopitem);
      Drawable drawable = MessageUtil.loadItemImage(this.context, item.name);
      if(drawable == null) {
         drawable = this.context.getResources().getDrawable(R.drawable.default_avatar);
      }

      image.setImageDrawable(drawable);
      // The background is cleared with 0 for other categories because a recycled row may still
      // carry the border from an earlier avatar item.
      if(item.avatar == ItemCategory.Avatar) {
         image.setBackgroundResource(R.drawable.image_border);
      } else {
         image.setBackgroundResource(0);
      }

      return view;
   }
}
