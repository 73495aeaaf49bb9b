/*
 * Fills each list row with two HTML-formatted lines and a relative time. Row one puts the entry's
 * title and upper-cased content into a string resource; row two names either the top-up channel
 * and its count or the win count and game title. The time field is split from milliseconds into
 * hours, minutes or seconds.
 */
package app.game;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class GiaidauMessageAdapter extends BaseAdapter {

   private Context context;
   private List<ItemData> items;
   private LayoutInflater inflater;

   public GiaidauMessageAdapter(FragmentActivity ac, List items) {
      this.context = ac;
      this.items = items;
      this.inflater = (LayoutInflater)ac.getSystemService("layout_inflater");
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
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A fresh holder is built on every call but kept only when the row is inflated; a recycled
      // row replaces it with the holder from its tag.
      GiaidauMessageAdapter.ViewHolder holder = new GiaidauMessageAdapter.ViewHolder();
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.item_log_dropword, (ViewGroup)null);
         holder.title = (TextView)convertView.findViewById(R.id.tv_dropword_row1);
         holder.subtitle = (TextView)convertView.findViewById(R.id.tv_dropword_row2);
         holder.time = (TextView)convertView.findViewById(R.id.tv_dropwordtime);
         convertView.setTag(holder);
      } else {
         holder = (GiaidauMessageAdapter.ViewHolder)convertView.getTag();
      }

      ItemData data = this.items.get(position);
      String row1 = String.format(this.context.getString(R.string.player_get_dropword), new Object[]{data.title, data.content.toUpperCase()});
      String row2;
      String cardGameName;
      // 126 and 127 mark top-ups by SMS and by scratch card
      if(data.type == 126) {
         row2 = String.format(this.context.getString(R.string.thanhtich_dropword_naptien), new Object[]{"Tin nhắn", Integer.valueOf(data.count)});
      } else if(data.type == 127) {
         row2 = String.format(this.context.getString(R.string.thanhtich_dropword_naptien), new Object[]{"Thẻ Cào", Integer.valueOf(data.count)});
      } else {
         // Any other type is taken as a game type, and MessageUtil looks up its title for the win
         // line.
         cardGameName = MessageUtil.getGameTitle(this.context, data.type);
         row2 = String.format(this.context.getString(R.string.thanhtich_dropword_wingame), new Object[]{Integer.valueOf(data.count), cardGameName});
      }

      holder.title.setText(Html.fromHtml(row1));
      String time;
      // The time is read as milliseconds and cut to whole seconds; e.g. 3,725,000 ms gives 3725 s,
      // hour 1 and minutes (3725 - 3600) / 60 = 2, shown as 1 giờ 2 phút trước.
      int totalSecond = (int)(data.time / 1000L);
      int hour = totalSecond / 3600;
      int minutes;
      // Under an hour shows whole minutes, or seconds when under a minute; e.g. 45,000 ms gives 45
      // giây trước and 150,000 ms gives 2 phút trước.
      if(hour == 0) {
         minutes = totalSecond / 60;
         if(minutes == 0) {
            // Minutes is 0 here, so the value shown is just totalSecond.
            time = String.format("%d giây trước", new Object[]{Integer.valueOf(totalSecond - minutes * 60)});
         } else {
            time = String.format("%d phút trước", new Object[]{Integer.valueOf(minutes)});
         }
      } else {
         minutes = (totalSecond - hour * 3600) / 60;
         time = String.format("%d giờ %d phút trước", new Object[]{Integer.valueOf(hour), Integer.valueOf(minutes)});
      }

      holder.time.setText(time);
      holder.subtitle.setText(Html.fromHtml(row2));
      return convertView;
   }

   static final class ViewHolder {

      TextView time;
      TextView title;
      TextView subtitle;
   }
}
