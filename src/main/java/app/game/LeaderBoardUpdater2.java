/*
 * Puts a leaderboard map into the adapter as championNames and asks the list to redraw, then tells
 * the activity the board has loaded; the map reference is assigned as given.
 */
package app.game;

import talmelin.gamehd.LeaderBoardMainActivity;

import java.util.HashMap;

public final class LeaderBoardUpdater2 implements Runnable {
   final LeaderBoardMainActivity activity;
   private final HashMap data;

   public LeaderBoardUpdater2(final LeaderBoardMainActivity activity, final HashMap data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public final void run() {
      LeaderBoardAdapter2 adapter = LeaderBoardMainActivity.getAdapter(activity);
      adapter.championNames = this.data;
      adapter.notifyDataSetChanged();
      this.activity.onLeaderBoardLoaded();
   }
}
