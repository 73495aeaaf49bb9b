package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableUpdateListener implements BackListener {

  final ChanTableActivity activity;

  public ChanTableUpdateListener (final ChanTableActivity activity) {
    this.activity = activity;
  }

  /**
   * Back action: calls GameNetwork.sendPing.
   */
  @Override
  public final void perform () {
    GameNetwork.sendPing ();
  }
}
