/*
 * Table action that cancels the table's pending timeout and then sends an empty packet through
 * PacketFactory.
 */
package app.game;

import talmelin.gamehd.PhomTableActivity;

public final class TableStartListener implements TableAction {
    final PhomTableActivity activity;

    public TableStartListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        this.activity.table.soundManager.cancelTimeout();
        PacketFactory.sendEmpty();
    }
}
