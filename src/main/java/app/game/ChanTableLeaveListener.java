package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableLeaveListener implements TableAction {

  final ChanTableActivity activity;

  public ChanTableLeaveListener (final ChanTableActivity activity) {
    this.activity = activity;
  }

  /**
   * Back action: sends an empty packet through PacketFactory.
   */
  @Override
  public final void perform () {
    PacketFactory.sendEmpty ();
  }
}
