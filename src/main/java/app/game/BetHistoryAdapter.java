/*
 * Supplies rows for a bet history list, one PlayerRecord per row, each shown as a heading line, a
 * status line and an id line whose wording depends on the mode given at construction. Rows are
 * inflated once and recycled through a holder kept in the view's tag. getItemId reuses the
 * record's rank, which is also printed as the "MS:" id.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import talmelin.gamehd.SoccerbetStatActivity;

import chanphom.bkool.danhbai2015.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class BetHistoryAdapter extends BaseAdapter {
   private List<PlayerRecord> bets;
   private Context context;
   private LayoutInflater inflater;
   private int mode;

   public BetHistoryAdapter(SoccerbetStatActivity activity, List list, int mode) {
      this.context = activity;
      this.bets = list;
      this.mode = mode;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      return this.bets.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.bets.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return ((PlayerRecord)this.bets.get(position)).rank;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      // A fresh holder is built on every call, but when a recycled view is passed in it is
      // replaced by the one stored in that view's tag; only a newly inflated view gets its holder
      // filled and tagged.
      BetHistoryAdapter.BetHistoryViewHolder holder = new BetHistoryAdapter.BetHistoryViewHolder();
      if(view == null) {
         view = this.inflater.inflate(R.layout.item_statbetfootball, (ViewGroup)null);
         holder.headText = (TextView)view.findViewById(R.id.tv_betfootball_head1);
         holder.statusText = (TextView)view.findViewById(R.id.tv_betfootball_status);
         holder.idText = (TextView)view.findViewById(R.id.tv_betfootball_id);
         view.setTag(holder);
      } else {
         holder = (BetHistoryAdapter.BetHistoryViewHolder)view.getTag();
      }

      PlayerRecord record = (PlayerRecord)this.bets.get(position);
      String name = record.playerName;
      int amount = record.wins;
      String betLabel;
      // status 1 is labelled a single bet ("Cược Đơn"); any other value is labelled a parlay
      // ("Cược Xiên").
      if(record.status == 1) {
         betLabel = "Cược Đơn";
      } else {
         betLabel = "Cược Xiên";
      }

      String head = "";
      String status = "";
      // Mode 3 shows the stake, bet kind and date with an outcome; mode 6 names the player with
      // stake and bet kind and puts formatDuration of lastSeen in the status; mode 7 names the
      // player with stake, kind and date and a win amount; any other mode leaves both lines empty.
      switch(this.mode) {
      case 3: {
         // record.wins is the stake; %,d groups digits by the default locale, e.g. 1000000 prints
         // as 1,000,000 in English, and lastSeen is read as epoch milliseconds for the date.
         String amountText = String.format("%,d", new Object[]{Integer.valueOf(amount)});
         String dateText = (new SimpleDateFormat("dd/MM/yyyy HH:mm")).format(new Date(record.lastSeen));
         head = String.format("Đánh %s$ (%s), Ngày %s", new Object[]{amountText, betLabel, dateText});
         // record.losses is read as the outcome: a positive value is the amount won ("Thắng"), 0
         // is a loss ("Thua"), -1 is not yet settled ("Chưa xử lý") and anything below -1 is a
         // postponed match ("Trận đấu hoãn"). E.g. 250000 gives "Thắng 250,000$ " with a trailing
         // space.
         int result = record.losses;
         if(result > 0) {
            status = String.format("Thắng %s$ ", new Object[]{String.format("%,d", new Object[]{Integer.valueOf(result)})});
         } else if(result == 0) {
            status = "Thua";
         } else if(result == -1) {
            status = "Chưa xử lý";
         } else {
            status = "Trận đấu hoãn";
         }
         break;
      }
      case 6:
         head = String.format("%s đánh %s$ - %s", new Object[]{name, String.format("%,d", new Object[]{Integer.valueOf(amount)}), betLabel});
         status = MessageUtil.formatDuration(record.lastSeen);
         break;
      case 7: {
         String amountText = String.format("%,d", new Object[]{Integer.valueOf(amount)});
         String dateText = (new SimpleDateFormat("dd/MM/yyyy HH:mm")).format(new Date(record.lastSeen));
         head = String.format("%s đánh %s$ - %s, ngày %s", new Object[]{name, amountText, betLabel, dateText});
         // Unlike mode 3, mode 7 does not branch on the outcome and always formats losses as a win
         // amount.
         status = String.format("Thắng %s$", new Object[]{String.format("%,d", new Object[]{Integer.valueOf(record.losses)})});
         break;
      }
      default:
         break;
      }

      holder.statusText.setText(status);
      holder.headText.setText(head);
      holder.idText.setText(String.valueOf("MS:" + record.rank));
      return view;
   }

   static final class BetHistoryViewHolder {
      TextView headText;
      TextView idText;
      TextView statusText;
   }
}
