/*
 * A table action that cancels the pending timeout, then builds a confirm dialog with the raise-all
 * message, stores it on the activity and shows it on the game layout. The TableEventListener
 * wrapping this action is attached to the dialog only after showAt returns.
 */
package app.game;

import talmelin.gamehd.PokerTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class PokerRaiseAllListener implements TableAction {
   final PokerTableActivity activity;

   public PokerRaiseAllListener(PokerTableActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void perform() {
      this.activity.table.soundManager.cancelTimeout();
      String text = this.activity.getResources().getString(R.string.msg_confirm_raise_all);
      this.activity.confirmDialog = new Dialog2(this.activity, text);
      this.activity.confirmDialog.showAt(this.activity.gameLayout);
      this.activity.confirmDialog.listener = new TableEventListener(this);
   }
}
