/*
 * Calls the static PokerGame.forfeit() only when the dialog reports Dialog2.CONFIRM_RESULT; any
 * other result is ignored.
 */
package app.game;

final class ConfirmResultListener implements Dialog2.OnDialogListener {
   final ForfeitHandler handler;

   ConfirmResultListener(ForfeitHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void onConfirm(int result) {
      if(result == Dialog2.CONFIRM_RESULT) {
         PokerGame.forfeit();
      }

   }
}
