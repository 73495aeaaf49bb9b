/*
 * Process-wide holder of two executors, each created once. One is a thread pool, chosen by whether
 * java.runtime.name mentions android. The other runs tasks on the caller's thread until nesting
 * gets too deep.
 */
package app.game;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorHolder {
  private static final ExecutorHolder instance = new ExecutorHolder();

  private final ExecutorService executorService;

  private final Executor serialExecutor;
  
  private ExecutorHolder() {
    String javaRuntimeName = System.getProperty("java.runtime.name");
    if (javaRuntimeName == null || !javaRuntimeName.toLowerCase(Locale.US).contains("android")) {
      executorService = Executors.newCachedThreadPool();
    } else {
      executorService = AsyncTaskExecutor.createThreadPool();
    }
    
    serialExecutor = new SerialExecutor();
  }

  public static ExecutorService getExecutorService() {
    return instance.executorService;
  }

  static Executor getSerialExecutor() {
    return instance.serialExecutor;
  }

  /**
   * Runs each task at once on the calling thread and counts nesting per thread; at the 16th nested
   * call, for example a task that calls execute fifteen levels deep, it hands the task to the
   * thread pool so the stack stops growing.
   */
  static final class SerialExecutor implements Executor {
    private ThreadLocal<Integer> depth = new ThreadLocal<Integer>();

    @Override public void execute(final Runnable runnable) {
      Integer currentDepth = depth.get();
      if (currentDepth == null) {
        currentDepth = 0;
      }
      depth.set(currentDepth + 1);

      try {

        if (currentDepth + 1 > 15) {
          getExecutorService().execute(runnable);
        } else {
          runnable.run();
        }
      } finally {
        // In finally, so the count drops even when the task throws.
        decrementDepth();
      }
    }

    private int decrementDepth() {
      Integer oldDepth = depth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      int newDepth = oldDepth - 1;
      if (newDepth == 0) {
        depth.remove();
      } else {
        depth.set(newDepth);
      }

      return newDepth;
    }
  }
}
