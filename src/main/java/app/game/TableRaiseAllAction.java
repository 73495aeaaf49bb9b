/*
 * Raise-all table action that cancels the turn timeout, then shows a Dialog2 with the raise-all
 * confirm text over the game layout. It keeps that dialog in activity.confirmDialog.
 */
package app.game;

import talmelin.gamehd.XitoTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class TableRaiseAllAction implements TableAction {
    final XitoTableActivity activity;

    public TableRaiseAllAction(XitoTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.table.soundManager.cancelTimeout();

        String msg = activity.getResources().getString(R.string.msg_confirm_raise_all);
        activity.confirmDialog = new Dialog2(activity, msg);
        activity.confirmDialog.showAt(activity.gameLayout);
        // The answer is handled by RaiseAllConfirmListener, which calls back through this action's
        // activity.
        activity.confirmDialog.listener = new RaiseAllConfirmListener(this);
    }
}
