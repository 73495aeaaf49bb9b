package app.game;

import talmelin.gamehd.CotuongTableActivity;

/**
 * The bet button's action: opens the bet dialog.
 */
public final class RedrawTableAction implements TableAction {
    final CotuongTableActivity activity;

    public RedrawTableAction(CotuongTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.showBetDialog();
    }
}
