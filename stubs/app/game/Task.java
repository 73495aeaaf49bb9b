// Stand-in for the bolts library's Task (bolts.Task). com.parse.bolts serves the real one, but the
// copied continuations here live in app.game and call its package-private helpers, so they need it
// under this name: a task completes once (result, error or cancelled) and then runs its
// continuations on their executors.
package app.game;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();
    private final Object lock = new Object();
    private boolean complete, cancelled;
    private TResult result;
    private Exception error;
    private List<Continuation> continuations = new ArrayList<Continuation>();

    public boolean isCancelled() { synchronized (lock) { return cancelled; } }
    public boolean isFaulted() { synchronized (lock) { return error != null; } }
    public TResult getResult() { synchronized (lock) { return result; } }
    public Exception getError() { synchronized (lock) { return error; } }

    public static Task forError(Exception error) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.trySetError(error);
        return source.task;
    }

    public static Task cancelled() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.trySetCancelled();
        return source.task;
    }

    /** The returned task completes with what continuation answers, once this one has completed. */
    public Task continueWith(Continuation continuation, Executor executor) {
        TaskCompletionSource next = new TaskCompletionSource();
        Continuation step = new ExecutorTaskContinuation(this, next, continuation, executor);
        boolean done;
        synchronized (lock) {
            done = complete;
            if (!done) continuations.add(step);
        }
        if (done) step.then(this);
        return next.task;
    }

    static void runContinuation(final TaskCompletionSource next, final Continuation continuation, final Task task, Executor executor) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    next.trySetResult(continuation.then(task));
                } catch (Exception e) {
                    next.trySetError(e);
                }
            }
        });
    }

    /** As runContinuation, for a continuation that answers a task: next completes as that task does. */
    static void runResolvedContinuation(TaskCompletionSource next, Continuation continuation, Task task, Executor executor) {
        executor.execute(new TaskContinuation(continuation, task, next));
    }

    private boolean finish(Object value, Exception failure, boolean cancel) {
        List<Continuation> pending;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = (TResult) value;
            error = failure;
            cancelled = cancel;
            pending = continuations;
            continuations = null;
        }
        for (Continuation continuation : pending) continuation.then(this);
        return true;
    }

    public static final class TaskCompletionSource {
        public final Task task = new Task();

        public boolean trySetResult(Object value) { return task.finish(value, null, false); }
        public boolean trySetError(Exception error) { return task.finish(null, error, false); }
        public boolean trySetCancelled() { return task.finish(null, null, true); }
    }
}
