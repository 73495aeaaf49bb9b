/*
 * Continuation that, once called with the finished task, hands the completion source, the wrapped
 * continuation, that task and the executor to Task.runContinuation, and itself returns null.
 */
package app.game;

import java.util.concurrent.Executor;

final class ExecutorTaskContinuation
			implements Continuation
{
	final Task source;
	final Task.TaskCompletionSource completion;
	final Continuation continuation;
	final Executor executor;

	@Override
	public final Object then(final Task task)
	{
		Task.runContinuation(this.completion, this.continuation, task, this.executor);
		return null;
	}
	ExecutorTaskContinuation(final Task source, final Task.TaskCompletionSource completion, final Continuation continuation, final Executor executor)
	{
		this.source = source;
		this.completion = completion;
		this.continuation = continuation;
		this.executor = executor;
	}
}
