/*
 * Table action whose perform sends PacketFactory's toggle request with true, a one-byte body of 1
 * under type -108.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupTableAction implements TableAction {
    final CoupTableActivity activity;

    public CoupTableAction (final CoupTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform () {
        PacketFactory.sendToggle(true);
    }
}
