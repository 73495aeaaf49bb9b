/*
 * Runnable that sends the one-byte opcode -21, with no payload, each time it runs. This lets the
 * leaderboard request be posted to run later.
 */
package app.game;

import talmelin.gamehd.LeaderBoardMainActivity;

public final class LeaderBoardRequestRunnable implements Runnable {
    final LeaderBoardMainActivity activity;

    public LeaderBoardRequestRunnable(LeaderBoardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendOpCode((byte) -21);
    }
}
