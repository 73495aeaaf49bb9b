/*
 * Sends PacketFactory.sendStatus for the activity's leaderboard category with a caller-chosen
 * code; the category is read when the task runs, not when it is built.
 */
package app.game;

import talmelin.gamehd.LeaderBoardItemActivity;

public final class LeaderBoardSendTask implements Runnable {
    final LeaderBoardItemActivity activity;
    private final byte code;

    public LeaderBoardSendTask(LeaderBoardItemActivity activity, byte code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        PacketFactory.sendStatus(LeaderBoardItemActivity.getCategory(activity), this.code);
    }
}
