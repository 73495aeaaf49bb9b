/*
 * Table action for the Xi Dzach table that sends an empty type 37 packet, stamped with the current
 * time, through the shared GameSession each time it is performed.
 */
package app.game;

import talmelin.gamehd.XiDzachTableActivity;

public final class XiDzachHeartbeatListener implements TableAction {

  final XiDzachTableActivity activity;

  public XiDzachHeartbeatListener (final XiDzachTableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform () {
    Packet packet;
    packet = new Packet ();
    OutgoingMessage event = new OutgoingMessage ();
    event.packet = packet;
    event.type = 37;
    event.time = System.currentTimeMillis ();
    GameSession session = GameSession.getInstance ();
    session.send (event);
  }
}
