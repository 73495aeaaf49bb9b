/*
 * Table action bound to a Chan table activity; perform ignores the activity and leaves all the
 * work to PacketFactory.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableUpdateListener implements TableAction {

  final ChanTableActivity activity;

  public ChanTableUpdateListener (final ChanTableActivity activity) {
    this.activity = activity;
  }

  /**
   * Back action: calls PacketFactory.sendPing.
   */
  @Override
  public final void perform () {
    PacketFactory.sendPing ();
  }
}
