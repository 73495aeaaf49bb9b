/*
 * Applies a loaded leaderboard page to its activity: it swaps in the new entry list, refreshes the
 * adapter, sets the header image and rank text, then refreshes the title.
 */
package app.game;

import android.widget.TextView;

import talmelin.gamehd.LeaderBoardItemActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

/** 
 *	cập nhật thông tin bảng vàng.  
 */
public final class LeaderBoardUpdater implements Runnable {
	final LeaderBoardItemActivity activity;
	private final List list;
	
	private final byte 	type;
	private final int position;
	
	public LeaderBoardUpdater(LeaderBoardItemActivity activity, ArrayList list, byte type, int pos) {
		this.activity = activity;
		this.list = list;
		this.type = type;
		this.position = pos;
	}
	
	@Override
	public final void run() {
		// The same list object goes to both the activity and the adapter, so they share one set of
		// entries. The method touches views, so it belongs on the UI thread.
		LeaderBoardItemActivity.setItems(activity, list);
		LeaderBoardAdapter adapter = LeaderBoardItemActivity.getAdapter(activity);
		adapter.entries = list;
		adapter.notifyDataSetChanged();
		// set header info
		LeaderBoardItemActivity.setHeaderPlayerImage(activity, type );
		((TextView)activity.findViewById(R.id.headerPlayerInfoPosition)).setText(MessageUtil.getRankText(
		        activity, this.position ));
		
		activity.refreshGameTitle();
	}
}
