/*
 * Runnable that sends byte 4 and the stored id through PacketFactory.sendByteInt. The long is cast
 * to int, so only its low 32 bits are sent.
 */
package app.game;

import talmelin.gamehd.SoccerbetStatActivity;

public final class SoccerbetRequestTask implements Runnable {
  final SoccerbetStatActivity activity;
  private final long sessionId;

  public SoccerbetRequestTask(SoccerbetStatActivity paramSoccerbetStatActivity, long paramLong) {
    this.activity = paramSoccerbetStatActivity;
    this.sessionId = paramLong;
  }

  @Override
  public final void run() {
    PacketFactory.sendByteInt((byte)4, (int)this.sessionId);
  }
}
