/*
 * Table action that sends a stand at once unless the player's hand has a best value of exactly 9.
 * In that case it asks first with a confirm dialog, whose listener sends the stand on
 * confirmation.
 */
package app.game;

import talmelin.gamehd.XiDzachTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class ConfirmLeaveAction implements TableAction {
    public ConfirmLeaveAction(XiDzachTableActivity activity) {
        this.activity = activity;
    }

    final XiDzachTableActivity activity;

    @Override
    public final void perform() {
        if (((BlackjackHand) ((GameState) ((XiDzachTable) activity.table).gameState).getMySeat()
                .entries).getBestValue() != 9) {
            PacketFactory.sendStand();
        } else {
            String str = activity.getResources().getString(
                    R.string.msg_confirm_dang);
            activity.confirmDialog = new Dialog2(activity, str);
            activity.confirmDialog.showAt(activity.gameLayout);
            // Attached after showing; the stand is then sent only from ConfirmDialogListener.
            activity.confirmDialog.listener = new ConfirmDialogListener(this);
        }
    }
}
