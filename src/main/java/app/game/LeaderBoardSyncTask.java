/*
 * When run, sends the single opcode 115 through PacketFactory.sendOpCode, with no leaderboard data
 * attached.
 */
package app.game;

import talmelin.gamehd.LeaderBoardItemActivity;

public final class LeaderBoardSyncTask implements Runnable {
    final LeaderBoardItemActivity activity;

    public LeaderBoardSyncTask(LeaderBoardItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendOpCode((byte) 115);
    }
}
