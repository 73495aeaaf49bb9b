/*
 * Closes the popup when its row is tapped, then passes the tapped view and that row's action to
 * the popup's listener when one is set.
 */
package app.game;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

   private final ContextMenuDialog.ContextAction item;
   final ContextMenuDialog popup;

   CancelClickListener(ContextMenuDialog panel, ContextMenuDialog.ContextAction p1) {
      this.popup = panel;
      this.item = p1;
   }

   @Override
   public final void onClick(View v) {
      this.popup.dismiss();
      if(this.popup.listener != null) {
         this.popup.listener.onAction(v, this.item);
      }

   }
}
