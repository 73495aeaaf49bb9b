/*
 * Backs a list of recharge options with one row per entry in ids, not per item. Each row shows the
 * item's title, a description and a fixed credit card icon; option id 0 gets its description's
 * format placeholder filled with a bonus value.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.AddMoneyActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class ChargeMoneyAdapter extends BaseAdapter {

   private Context context;
   private List<RechargeOption> items;
   private LayoutInflater inflater;
   /**
    * Indexes into items, in display order; getCount, getItem and getItemId all read this list, so
    * the list length is the row count.
    */
   private List<Integer> ids;

   public ChargeMoneyAdapter(AddMoneyActivity ac, List ids, List items) {
      this.context = ac;
      this.inflater = (LayoutInflater)ac.getSystemService("layout_inflater");
      this.ids = ids;
      this.items = items;
   }

   @Override
   public final int getCount() {
      return this.ids.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.ids.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)this.ids.get(position).intValue();
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ChargeMoneyAdapter.ViewHolder holder;
      // A recycled row keeps its holder in its tag, so the view lookups run only when a row is
      // first inflated.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.charge_money_item, (ViewGroup)null);
         holder = new ChargeMoneyAdapter.ViewHolder();
         holder.title = (TextView)convertView.findViewById(R.id.tv_payment_name);
         holder.description = (TextView)convertView.findViewById(R.id.tv_payment_description);
         holder.icon = (ImageView)convertView.findViewById(R.id.img_creditcard);
         convertView.setTag(holder);
      } else {
         holder = (ChargeMoneyAdapter.ViewHolder)convertView.getTag();
      }

      // The position goes through ids to pick the item; e.g. ids [2, 0] shows items[2] in row 0
      // and items[0] in row 1.
      RechargeOption item = this.items.get(this.ids.get(position).intValue());
      String title = item.title;
      holder.title.setText(title);
      TextView descriptionView = holder.description;
      Object[] args;
      String description;
      switch(item.id) {
      case 0:
         // Option id 0 shows 20 times GameConfig.fbivfBonus in its description, e.g. a bonus of 5
         // gives 100; every other id shows the description unchanged.
         int i = 20 * GameConfig.fbivfBonus;
         args = new Object[]{Integer.valueOf(i)};
         description = item.description;
         description = String.format(description, args);
         break;
      default:
         description = item.description;
      }

      descriptionView.setText(description);
      holder.icon.setImageResource(R.drawable.credit_card);
      return convertView;
   }

   static final class ViewHolder {

      TextView title;
      TextView description;
      ImageView icon;
   }
}
