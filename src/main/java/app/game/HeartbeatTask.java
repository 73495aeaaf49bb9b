/*
 * Sends a keep-alive message through GameSession, type -88 with no payload and stamped with the
 * current time. It then restarts the owner's idle timeout: any pending idleTask is cancelled
 * without interrupting it, and timeoutAction is rescheduled GameConfig.timeout milliseconds later
 * (8000 by default).
 */
package app.game;

import java.util.concurrent.TimeUnit;

final class HeartbeatTask
  implements Runnable
{
  final IdleTimer owner;
  
  HeartbeatTask(IdleTimer paramIdleTimer)
  {
    this.owner = paramIdleTimer;
  }
  
  @Override
  public final void run()
  {
    GameSession localGameSession = GameSession.getInstance();
    OutgoingMessage localNetworkEnvelope = new OutgoingMessage();
    localNetworkEnvelope.payload = null;
    localNetworkEnvelope.type = -88;
    localNetworkEnvelope.timestamp = System.currentTimeMillis();
    localGameSession.send(localNetworkEnvelope);
    if (this.owner.idleTask != null) {
      this.owner.idleTask.cancel(false);
    }
    this.owner.idleTask = null;
    this.owner.idleTask = ScheduledExecutorHolder.getExecutor().schedule(this.owner.timeoutAction, GameConfig.timeout, TimeUnit.MILLISECONDS);
  }
}
