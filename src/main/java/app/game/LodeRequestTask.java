/*
 * Runnable that sends command 79 through the shared GameSession. The payload is a one-byte packet
 * holding 1, stamped with the current time.
 */
package app.game;

import talmelin.gamehd.LodeActivity;

public final class LodeRequestTask implements Runnable {
  final LodeActivity activity;

  public LodeRequestTask(LodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    Packet pack = new Packet();
    pack.writeByte((byte)1);
    OutgoingMessage message = new OutgoingMessage();
    message.payload = pack;
    message.command = 79;
    message.timestamp = System.currentTimeMillis();
    GameSession.getInstance().send(message);
  }
}
