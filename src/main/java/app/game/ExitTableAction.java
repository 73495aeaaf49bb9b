package app.game;

import talmelin.gamehd.XamTableActivity;

public final class ExitTableAction implements TableAction
{
  final XamTableActivity activity;

  public ExitTableAction(XamTableActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void perform()
  {
    // Hides the hint pointer (as the Tien len skip), then clears pending actions through
    // GameTableScreen.
    this.activity.table.soundManager.cancelTimeout();
    GameTableScreen.clearPendingActions();
  }
}
