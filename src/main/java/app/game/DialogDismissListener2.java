/*
 * A click handler that dismisses the EventDialog it was built with.
 */
package app.game;

import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {
   final EventDialog dialog;

   DialogDismissListener2(EventDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
