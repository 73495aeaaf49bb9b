/*
 * Table action whose perform sends an empty packet through PacketFactory.sendEmpty, with no checks
 * on table state.
 */
package app.game;

import talmelin.gamehd.XiDzachTableActivity;

public final class LeaveXiDzachAction implements TableAction {
    public LeaveXiDzachAction(XiDzachTableActivity activity) {
        this.activity = activity;
    }

    final XiDzachTableActivity activity;

    @Override
    public final void perform() {
        PacketFactory.sendEmpty();
    }
}
