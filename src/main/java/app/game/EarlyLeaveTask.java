package app.game;

import talmelin.gamehd.GameTableActivity;

/** Back pressed before the table's data arrived: leaves the table, no round being in progress. */
public final class EarlyLeaveTask implements Runnable {
    final GameTableActivity activity;

    public EarlyLeaveTask(GameTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendFlag(false);
    }
}
