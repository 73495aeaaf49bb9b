/*
 * Supplies two kinds of executor: one shared instance, made when the class loads, that hands each
 * task to the main thread's looper, and new thread pools sized from the processor count.
 * createThreadPool builds a separate pool on every call.
 */
package app.game;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class AsyncTaskExecutor {
    private static final AsyncTaskExecutor instance = new AsyncTaskExecutor();
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the pool keeps 5 core threads and may grow to 9.
     */
    static final int CORE_POOL_SIZE = cpuCount + 1;
    static final int MAXIMUM_POOL_SIZE = (cpuCount * 2) + 1;
    private final Executor executor;

    private AsyncTaskExecutor() {
        executor = new AsyncTaskExecutor.MainThreadExecutor((byte) 0);
    }

    public static ThreadPoolExecutor createThreadPool() {
        ThreadPoolExecutor threadPool;
        // Threads past the core size start only once the 128-slot queue is full, and idle ones end
        // after 1 second.
        ThreadPoolExecutor executor = threadPool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue(128)
        );

        // allowCoreThreadTimeOut exists from API level 9; it lets core threads end after 1 second
        // idle as well.
        if (Build.VERSION.SDK_INT >= 9) {
            threadPool.allowCoreThreadTimeOut(true);
        }

        return executor;
    }

    public static Executor getExecutor() {
        return instance.executor;
    }

    // Runs every task on the main thread
    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            // A new Handler is made per task, so execute only queues the task on the main looper
            // and returns.
            new Handler(Looper.getMainLooper()).post(command);
        }

        MainThreadExecutor(byte b) {
            this();
        }
    }
}
