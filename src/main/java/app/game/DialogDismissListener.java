/*
 * Cancel button handler that reports CANCEL_RESULT to the dialog's listener before dismissing, so
 * that listener must be set.
 */
package app.game;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final Dialog2 dialog;

   DialogDismissListener(final Dialog2 dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.listener.onConfirm(Dialog2.CANCEL_RESULT);
      this.dialog.dismiss();
   }
}
