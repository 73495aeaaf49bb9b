/*
 * Runnable that requests statistics for the current tab: it sends command 80 with one byte,
 * stamped with the current time.
 */
package app.game;

import talmelin.gamehd.LodeStatisticActivity;

public final class LodeStatisticRequestTask implements Runnable {
  final LodeStatisticActivity activity;

  public LodeStatisticRequestTask(LodeStatisticActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    SortOrder order = LodeStatisticActivity.getCurrentTab(this.activity);
    Packet pack = new Packet();
    // The byte is the SortOrder ordinal, so it follows the enum's declaration order; e.g. the
    // second constant sends 1.
    pack.writeByte((byte)order.ordinal());
    OutgoingMessage message = new OutgoingMessage();
    message.payload = pack;
    message.command = 80;
    message.timestamp = System.currentTimeMillis();
    GameSession.getInstance().send(message);
  }
}
