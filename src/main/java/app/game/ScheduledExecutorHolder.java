/*
 * Builds a scheduled thread pool on the first call, with a core size of twice the available
 * processors, and returns the stored pool afterwards.
 */
package app.game;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutorHolder {
	private static ScheduledThreadPoolExecutor executor = null;
    public static ScheduledThreadPoolExecutor getExecutor() {
    	if (executor == null)
    		executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors() * 2);
        return executor;
    }
}
