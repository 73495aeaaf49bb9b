/*
 * Adapter for football matches that fills each row with the two teams, win and draw ratios, start
 * time, team logos and a live countdown to the match time. A Timer drives the countdown:
 * startCountdown schedules a task every second, which hops onto the UI thread and advances each
 * record's createdAt by one second before redrawing. getView then shows expireTime minus
 * createdAt. stopCountdown cancels the task and is what ends the timer's background thread.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class MatchInfoAdapter extends BaseAdapter {

	static final class MatchViewHolder {
		TextView tvNameTeam1;
	    TextView tvRatioWin1;
	    
	    TextView tvNameTeam2;
	    TextView tvRatioWin2;
	    
	    TextView tvStartTime;
	    TextView tvCountTime;
	    TextView tvDraw;
	    
	    ImageView imgIconTeam1;
	    ImageView imgIconTeam2;
	}
	
	/**
	 * Runs on the Timer's background thread and only posts a tick to the UI thread, where the list
	 * and the views are changed.
	 */
	final class CountdownTask extends TimerTask {

		// Outer adapter, reachable from the tick runnable
		final MatchInfoAdapter adapter = MatchInfoAdapter.this;

		@Override
		public final void run() {
			((Activity)context).runOnUiThread(new CountdownTickRunnable(this));
		}
		
	}
	
    /**
     * Shared with CountdownTickRunnable, which changes each record's createdAt in place.
     */
    List<PlayerRecord2> matches;
    private LayoutInflater inflater;
    private Context context;
    
    private Timer timer;
    private CountdownTask countdownTask;

    
    /**
     * Created once, on the first adapter construction, with the application context, and then
     * shared by every adapter instance.
     */
    public static ImageLoader imageLoader;
    
    public MatchInfoAdapter(FragmentActivity activity, List matches) {
    	this.matches = matches;
    	this.inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		if(MatchInfoAdapter.imageLoader==null)
		{
			MatchInfoAdapter.imageLoader = new ImageLoader(activity.getApplicationContext());
		}
		this.context = activity;
    }
    
    @Override
    public final int getCount() {
            return matches.size();
    }

    @Override
    public final Object getItem(int position) {
            return matches.get(position);
    }

    @Override
    public final long getItemId(int position) {
            // Uses the record's own id rather than its position.
            return matches.get(position).id;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
            MatchViewHolder holder;
            
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.matchinfo_item, null);
                holder = new MatchViewHolder();
                holder.tvNameTeam1 = (TextView) convertView.findViewById(R.id.tvNameTeam1);
                holder.tvRatioWin1 = (TextView) convertView.findViewById(R.id.tvRatioWin1);
                holder.tvNameTeam2 = (TextView) convertView.findViewById(R.id.tvNameTeam2);
                holder.tvRatioWin2 = (TextView) convertView.findViewById(R.id.tvRatioWin2);
                
                holder.imgIconTeam1 = (ImageView) convertView.findViewById(R.id.imgIconTeam1);
                holder.imgIconTeam2 = (ImageView) convertView.findViewById(R.id.imgIconTeam2);
                
                holder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
                holder.tvCountTime = (TextView) convertView.findViewById(R.id.tvCountTime);
                holder.tvDraw = (TextView) convertView.findViewById(R.id.tvDraw);
                
                convertView.setTag(holder);
            } else {
                holder = (MatchViewHolder) convertView.getTag();
            }
            
            PlayerRecord2 data = matches.get(position);
            
            holder.tvNameTeam1.setText(data.name);
            // The ratio strings are HTML formats filled with the record's title, detail and
            // subtitle, then rendered through Html.fromHtml.
            String ratioTeam1 = String.format(context.getResources().getString(R.string.Soccer_win_team1_Ratio), data.title);
    		holder.tvRatioWin1.setText(Html.fromHtml(ratioTeam1));
    		
    		String ratioTeam2 = String.format(context.getResources().getString(R.string.Soccer_win_team2_ratio),data.detail);
            holder.tvNameTeam2.setText(data.imageUrl);
            holder.tvRatioWin2.setText(Html.fromHtml(ratioTeam2));
            
            String ratioDraw = String.format(context.getResources().getString(R.string.Soccer_win_Draw_ratio), data.subtitle);
            holder.tvDraw.setText(Html.fromHtml(ratioDraw));
            
            // expireTime is both the shown start time and the end point of the countdown.
            long endTimerMillis = data.expireTime;
            Date resultStartime = new Date(endTimerMillis);
	     	SimpleDateFormat formatterStartime = new SimpleDateFormat("dd-MM HH:mm");
	     	holder.tvStartTime.setText(formatterStartime.format(resultStartime));
	     	 
	     	 // Xác định thời gian kết thúc
	     	long difftime= (data.expireTime-data.createdAt);
	     	String timeEnd = "";
             // Counts whole seconds; with under one second left, or past expiry, the countdown
             // text stays empty.
             long diffInSec = difftime / 1000;
            if(diffInSec>0)
            {
                // Splits the seconds into days, hours, minutes and seconds; for example, 90061 s
                // gives 1 day, 1 h, 1 min and 1 s, shown as "1N 01:01:01".
                int days = (int) TimeUnit.SECONDS.toDays(diffInSec);
                long hours = TimeUnit.SECONDS.toHours(diffInSec) - TimeUnit.DAYS.toHours(days);
                long minutes = TimeUnit.SECONDS.toMinutes(diffInSec) - TimeUnit.DAYS.toMinutes(days)- TimeUnit.HOURS.toMinutes(hours);
                long seconds = TimeUnit.SECONDS.toSeconds(diffInSec) - TimeUnit.DAYS.toSeconds(days)- TimeUnit.HOURS.toSeconds(hours)- TimeUnit.MINUTES.toSeconds(minutes);

                if(days>0)
                    timeEnd = timeEnd+String.format("%d",days)+"N ";

                timeEnd = timeEnd+String.format("%02d",hours)+":"+String.format("%02d",minutes)+":"+String.format("%02d",seconds);

             }

	     	holder.tvCountTime.setText(timeEnd);
			// The team logos are fetched using the count and level fields as file names under the
			// configured logo URL.
			imageLoader.displayImage(GameConfig.bongdaLogoUrl+"/doibong/"+data.count+".png", holder.imgIconTeam1);
			imageLoader.displayImage(GameConfig.bongdaLogoUrl+"/doibong/"+data.level+".png", holder.imgIconTeam2);
            
            
            return convertView;
    }
    
    /** Redraws the rows, so none stays highlighted from an earlier touch. */
    public final void clearSelection()
    {
        notifyDataSetChanged();
    }

    public final void startCountdown()
	{
		// Cancels any running timer first, so repeated calls never leave two timers ticking.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		countdownTask = new CountdownTask();
	    // The first tick comes after one second, then one every second; fixed-rate scheduling
	    // catches up on late ticks.
	    timer.scheduleAtFixedRate(countdownTask, 1000, 1000);
	}
	
	public final void stopCountdown()
	{
		// The null checks let this run when no countdown was started; afterwards startCountdown
		// can begin a fresh one.
		if (timer != null)
			timer.cancel();
		timer = null;
		if (countdownTask != null)
			countdownTask.cancel();
		countdownTask = null;
	}
}
