package app.game;

import talmelin.gamehd.LiengTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class LiengForfeitAction implements TableAction {
    final LiengTableActivity activity;

    public LiengForfeitAction (final LiengTableActivity activity) {
        this.activity = activity;
    }

    /**
     * The hint timeout is cancelled before the forfeit confirmation dialog is built. The dialog's
     * listener is attached only after the owner is set.
     */
    @Override
    public final void perform () {
        this.activity.table.soundManager.cancelTimeout();
        String msg = this.activity.getResources().getString(R.string.msg_confirm_forfeit);
        this.activity.confirmDialog = new Dialog2(this.activity, msg);
        this.activity.confirmDialog.showAt(this.activity.gameLayout);
        this.activity.confirmDialog.listener = new ForfeitDialogListener(this);
    }
}
