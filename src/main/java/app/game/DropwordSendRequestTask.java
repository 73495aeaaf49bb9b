/*
 * Runnable that sends the shared GameSession a message with command -97, no payload and the
 * current time as its timestamp.
 */
package app.game;

import talmelin.gamehd.DropwordActivity;

public final class DropwordSendRequestTask implements Runnable {
  final DropwordActivity activity;

  public DropwordSendRequestTask(DropwordActivity paramDropwordActivity) {
    this.activity = paramDropwordActivity;
  }

  @Override
  public final void run() {
    GameSession localGameSession = GameSession.getInstance();
    OutgoingMessage message = new OutgoingMessage();
    message.payload = null;
    message.command = -97;
    message.timestamp = System.currentTimeMillis();
    localGameSession.send(message);
  }
}
