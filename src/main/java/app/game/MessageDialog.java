/*
 * A runnable that, when run, creates an information-type InputDialog on the dlg_confirm layout
 * with the given message, shows it, and then stores it as the activity's notice dialog through
 * BaseActivity.setNoticeDialog.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public final class MessageDialog implements Runnable {
   final BaseActivity activity;
   private final String message;

   public MessageDialog(BaseActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      BaseActivity owner = this.activity;
      BaseActivity context = this.activity;
      String text = this.message;
      InputDialog dialog = new InputDialog(context, R.layout.dlg_confirm, DialogHelper.DialogType.Information, text);
      dialog.show();
      BaseActivity.setNoticeDialog(owner, dialog);
   }
}
