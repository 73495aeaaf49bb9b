package app.game;

import talmelin.gamehd.XitoTableActivity;

/**
 * Table action that cancels the pending turn timeout and then calls openRaise on the table, which
 * must be an XitoGameTable.
 */
public final class TableSkipTurnAction implements TableAction {
    final XitoTableActivity activity;

    public TableSkipTurnAction(XitoTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.table.soundManager.cancelTimeout();

        ((XitoGameTable) activity.table).openRaise();
    }
}
