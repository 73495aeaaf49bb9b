/*
 * Replaces the activity's confirm dialog with a new one for the given message, offering "Xem"
 * (view) and "Thôi" (never mind). A dialog that is still showing is dismissed first, the new one
 * gets a DropwordChoiceListener wrapping this task, and it is shown last.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

public final class ShowViewDialogTask implements Runnable {
   final BaseActivity activity;
   private final String message;

   public ShowViewDialogTask(BaseActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      if(BaseActivity.getConfirmDialog(this.activity) != null && BaseActivity.getConfirmDialog(this.activity).isShowing()) {
         BaseActivity.getConfirmDialog(this.activity).dismiss();
      }

      BaseActivity.setConfirmDialog(this.activity, new InputDialog(this.activity, DialogHelper.DialogType.Confirm, "Xem", "Thôi", this.message));
      BaseActivity.getConfirmDialog(this.activity).resultCallback = new DropwordChoiceListener(this);
      BaseActivity.getConfirmDialog(this.activity).show();
   }
}
