/*
 * Drives one delayed task on the shared executor. restart zeroes the counter, cancels any pending
 * and idle tasks, and schedules the heartbeat task to run once after GameConfig.pingInterval
 * milliseconds. stop only cancels. Passing false to cancel lets a task that is already running
 * finish instead of interrupting it.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class IdleTimer
{

    private ScheduledFuture pendingTask = null;
    ScheduledFuture idleTask;
    int counter;
    final Runnable timeoutAction = new RetryTimerTask(this);
    private Runnable timeoutTask;
    ActivityHost activity;

    public IdleTimer(GameTableActivity gametableactivity)
    {
        idleTask = null;
        counter = 0;
        timeoutTask = new HeartbeatTask(this);
        activity = gametableactivity;
    }

    public final void restart()
    {
        counter = 0;
        if (pendingTask != null)
            pendingTask.cancel(false);
        pendingTask = null;
        if (idleTask != null)
            idleTask.cancel(false);
        idleTask = null;
        pendingTask = ScheduledExecutorHolder.getExecutor().schedule(timeoutTask, GameConfig.pingInterval, TimeUnit.MILLISECONDS);
    }

    public final void stop()
    {
        if (pendingTask != null)
            pendingTask.cancel(false);
        pendingTask = null;
        if (idleTask != null)
            idleTask.cancel(false);
        idleTask = null;
    }
}
