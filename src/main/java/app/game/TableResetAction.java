/*
 * Table action that cancels the pending turn timeout and then calls the static
 * XitoGameTable.sendCall.
 */
package app.game;

import talmelin.gamehd.XitoTableActivity;

public final class TableResetAction implements TableAction {
    final XitoTableActivity activity;

    public TableResetAction(XitoTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.table.soundManager.cancelTimeout();

        XitoGameTable.sendCall();
    }
}
