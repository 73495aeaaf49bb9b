package app.game;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final ConfirmDialog2 dialog;

   DialogDismissListener(final ConfirmDialog2 dialog) {
      this.dialog = dialog;
   }

   /**
    * Reports cancel before dismissing. The dialog's listener must be non-null.
    */
   @Override
   public final void onClick(View view) {
      this.dialog.listener.onConfirm(ConfirmDialog2.CANCEL_RESULT);
      this.dialog.dismiss();
   }
}
