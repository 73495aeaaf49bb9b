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
      this.activity.table.soundManager.playClick();
      String title = this.activity.getResources().getString(R.string.msg_confirm_forfeit);
      // Replaces whatever dialog the activity was holding. The button listener is attached right
      // after showing.
      this.activity.dialog = new Dialog2(this.activity, title);
      this.activity.dialog.show(this.activity.root);
      this.activity.dialog.listener = new DialogButtonListener(this);
   }
}
