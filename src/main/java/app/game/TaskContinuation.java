/*
 * Calls the continuation on the finished task and settles the completion source from the outcome.
 * A null return sets a null result, and a thrown exception becomes the error. A returned Task is
 * followed by TaskResultSetter on the background executor.
 */
package app.game;

final class TaskContinuation implements Runnable
{
    final Task.TaskCompletionSource completion;
    final Task task;
    final Continuation continuation;
    
    @Override
    public final void run() {
        try {
            // A returned value that is neither a Task nor null throws ClassCastException, which
            // the catch turns into the error.
            final Task task = (Task)this.continuation.then(this.task);
            if (task == null) {
                if (!this.completion.trySetResult(null)) {
                    throw new IllegalStateException("Cannot set the result of a completed task.");
                }
            }
            else {
                task.continueWith(new TaskResultSetter(this), Task.BACKGROUND_EXECUTOR);
            }
        }
        catch (Exception ex) {
            // The IllegalStateException from the null branch is caught here too; the source is
            // then already settled, so trySetError fails and the second IllegalStateException is
            // thrown.
            if (!this.completion.trySetError(ex)) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }
    }
    
    TaskContinuation(final Continuation continuation, final Task task, final Task.TaskCompletionSource completion) {
        this.continuation = continuation;
        this.task = task;
        this.completion = completion;
    }
}
