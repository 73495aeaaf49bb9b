/*
 * Cancels the table's pending sound timeout, then opens a forfeit confirm dialog over the game
 * layout and attaches a DialogButtonListener holding this listener.
 */
package app.game;

import talmelin.gamehd.XitoTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class XitoForfeitListener implements TableAction {

   final XitoTableActivity activity;

   public XitoForfeitListener(XitoTableActivity a) {
      this.activity = a;
   }

   @Override
   public final void perform() {
      this.activity.table.soundManager.cancelTimeout();
      String title = this.activity.getResources().getString(R.string.msg_confirm_forfeit);
      this.activity.confirmDialog = new Dialog2(this.activity, title);
      this.activity.confirmDialog.showAt(this.activity.gameLayout);
      // The button listener is set after showAt, so the dialog is already showing when it gets
      // one.
      this.activity.confirmDialog.listener = new DialogButtonListener(this);
   }
}
