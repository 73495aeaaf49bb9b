package app.game;

import talmelin.gamehd.CotuongTableActivity;

/**
 * Back-listener action that only redraws the activity's table.
 */
public final class RedrawTableAction implements TableAction {
    final CotuongTableActivity activity;

    public RedrawTableAction(CotuongTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.redrawTable();
    }
}
