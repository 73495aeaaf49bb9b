/*
 * When run, requests status for the activity's current leaderboard category with the fixed code 2
 * through PacketFactory.sendStatus.
 */
package app.game;

import talmelin.gamehd.LeaderBoardItemActivity;

public final class LeaderBoardRefreshTask implements Runnable {
    final LeaderBoardItemActivity activity;

    public LeaderBoardRefreshTask(LeaderBoardItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendStatus(LeaderBoardItemActivity.getCategory(activity), (byte) 2);
    }
}
