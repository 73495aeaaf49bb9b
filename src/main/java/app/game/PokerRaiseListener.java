/*
 * Turns a table action into the static PokerGame.sendCall(); the activity is reached only to
 * cancel its table's pending timeout.
 */
package app.game;

import talmelin.gamehd.PokerTableActivity;

public final class PokerRaiseListener implements TableAction {
   final PokerTableActivity activity;

   public PokerRaiseListener(PokerTableActivity activity) {
      this.activity = activity;
   }

   /**
    * Sound is stopped before the call is sent.
    */
   @Override
   public final void perform() {
      this.activity.table.soundManager.cancelTimeout();
      PokerGame.sendCall();
   }
}
