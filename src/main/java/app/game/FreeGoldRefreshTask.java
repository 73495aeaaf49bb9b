/*
 * Runnable for the free-gold screen that sends one opcode packet through PacketFactory each time
 * it runs.
 */
package app.game;

import talmelin.gamehd.FreeGoldActivity;

public final class FreeGoldRefreshTask implements Runnable {

  final FreeGoldActivity activity;

  public FreeGoldRefreshTask (final FreeGoldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run () {
    PacketFactory.sendOpCode ((byte) -28);
  }
}
