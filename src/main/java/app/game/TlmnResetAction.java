/*
 * Table action that cancels the table's pending timeout and then clears GameTable's static hand
 * cache.
 */
package app.game;

import talmelin.gamehd.TLMNTableActivity;

public final class TlmnResetAction implements TableAction {
  final TLMNTableActivity activity;

  public TlmnResetAction(TLMNTableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    this.activity.table.soundManager.cancelTimeout();
    GameTable.clearHandCache();
  }
}
