package app.game;

import talmelin.gamehd.PokerTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class ForfeitHandler implements TableAction {
    final PokerTableActivity activity;

    public ForfeitHandler(PokerTableActivity cardGameActivity) {
        activity = cardGameActivity;
    }

    /**
     * Clears any controller input before asking for confirmation. The dialog's answer goes to a
     * ConfirmResultListener built around this handler.
     */
    @Override
    public final void perform() {
        activity.engine.controller.resetController();
        String confirmMessage = activity.getResources().getString(R.string.msg_confirm_forfeit);
        activity.msgDialog = new Dialog2(activity, confirmMessage);
        activity.msgDialog.setTarget(activity.pendingAction);
        activity.msgDialog.listener = new ConfirmResultListener(this);
    }
}
