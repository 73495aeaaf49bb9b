/*
 * A table action that cancels the sound manager's pending timeout and then calls openRaise on the
 * table; the table must be a PokerGame, or the cast throws.
 */
package app.game;

import talmelin.gamehd.PokerTableActivity;

public final class PokerCheckListener implements TableAction {
   final PokerTableActivity activity;

   public PokerCheckListener(PokerTableActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void perform() {
      this.activity.table.soundManager.cancelTimeout();
      PokerGame pokerGame = (PokerGame)this.activity.table;
      pokerGame.openRaise();
   }
}
