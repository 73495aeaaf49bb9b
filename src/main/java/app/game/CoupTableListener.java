/*
 * Answers a confirm dialog by sending one byte through PacketFactory: 1 when the result equals
 * CONFIRM_RESULT, 2 for any other result, cancel included.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupTableListener implements Dialog2.OnDialogListener {
   final CoupTableActivity activity;

   public CoupTableListener(final CoupTableActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConfirm(int result) {
      if(result == Dialog2.CONFIRM_RESULT) {
         PacketFactory.sendByte((byte)1);
      } else {
         PacketFactory.sendByte((byte)2);
      }

   }
}
