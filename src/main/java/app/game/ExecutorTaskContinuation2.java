/*
 * Same as ExecutorTaskContinuation but calls Task.runResolvedContinuation, and its constructor
 * only takes an AppLinkResolveContinuation, although the field holds any Continuation.
 */
package app.game;

import java.util.concurrent.Executor;

final class ExecutorTaskContinuation2
			implements Continuation
{
	final Task source;
	final Task.TaskCompletionSource completion;
	final Continuation continuation;
	final Executor executor;

	@Override
	public final Object then(final Task task)
	{
		Task.runResolvedContinuation(this.completion, this.continuation, task, this.executor);
		return null;
	}
	ExecutorTaskContinuation2(final Task source, final Task.TaskCompletionSource completion, final AppLinkResolveContinuation continuation, final Executor executor)
	{
		this.source = source;
		this.completion = completion;
		this.continuation = continuation;
		this.executor = executor;
	}
}
