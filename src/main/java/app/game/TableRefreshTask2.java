package app.game;

import talmelin.gamehd.GameTableActivity;

/** Back pressed before the table's data arrived: leaves the table, no round being in progress. */
public final class TableRefreshTask2 implements Runnable {
    final GameTableActivity activity;

    public TableRefreshTask2(GameTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendFlag(false);
    }
}
