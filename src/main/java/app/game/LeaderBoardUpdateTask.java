/*
 * Applies a leaderboard result to the activity's screen. It installs the new entry list in both
 * the activity and its adapter, then fills the header with the player's points, image and rank
 * text, and refreshes the title. It changes views, so it must run on the UI thread.
 */
package app.game;

import android.view.View;
import android.widget.TextView;

import talmelin.gamehd.LeaderBoardItemActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

public final class LeaderBoardUpdateTask implements Runnable {
    final LeaderBoardItemActivity activity;
    private final List list;
    private final int rank;
    private final int points;
    private final byte infoCode;
    private final int position;

    public LeaderBoardUpdateTask(LeaderBoardItemActivity activity, ArrayList items, int rank, int points, byte infoCode, int position) {
        this.activity = activity;
        this.list = items;
        this.rank = rank;
        this.points = points;
        this.infoCode = infoCode;
        this.position = position;
    }

    @Override
    public final void run() {
        // The same list object goes to the activity and to the adapter, so both share one list;
        // notifyDataSetChanged then redraws the rows.
        LeaderBoardItemActivity.setItems(this.activity, this.list);
        LeaderBoardAdapter adapter = LeaderBoardItemActivity.getAdapter(this.activity);
        adapter.entries = this.list;
        adapter.notifyDataSetChanged();
        // The points header is made visible, and its format depends on the category: NHIET_TINH
        // uses leaderboard_nhiettinh_text, every other category leaderboard_cao_thu_text, each
        // with the points as argument.
        TextView pointView = (TextView) this.activity.findViewById(R.id.headerPlayerPoint);
        pointView.setVisibility(View.VISIBLE);
        pointView.setText(this.activity.category == GameType.NHIET_TINH
                ? String.format(this.activity.getResources().getString(R.string.leaderboard_nhiettinh_text),
                Integer.valueOf(this.points))
                : String.format(this.activity.getResources().getString(R.string.leaderboard_cao_thu_text),
                Integer.valueOf(this.points)));
        LeaderBoardItemActivity.setHeaderPlayerImage(this.activity, this.infoCode);
        final LeaderBoardItemActivity target = this.activity;
        TextView txt = ((TextView) target.findViewById(R.id.headerPlayerInfoPosition));
        // The rank line is built from the position by MessageUtil.getRankText, after the header
        // image is set from infoCode.
        final String text = MessageUtil.getRankText(this.activity, this.position);
        txt.setText(text);
        this.activity.refreshGameTitle();
    }
}
