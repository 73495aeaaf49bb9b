package app.game;

import talmelin.gamehd.PokerTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class ForfeitHandler implements TableAction {
    final PokerTableActivity activity;

    public ForfeitHandler(PokerTableActivity cardGameActivity) {
        activity = cardGameActivity;
    }

    /**
     * Cancels the hint timeout before asking for confirmation. The dialog's answer goes to a
     * ConfirmResultListener built around this handler.
     */
    @Override
    public final void perform() {
        activity.table.soundManager.cancelTimeout();
        String confirmMessage = activity.getResources().getString(R.string.msg_confirm_forfeit);
        activity.confirmDialog = new Dialog2(activity, confirmMessage);
        activity.confirmDialog.showAt(activity.gameLayout);
        activity.confirmDialog.listener = new ConfirmResultListener(this);
    }
}
