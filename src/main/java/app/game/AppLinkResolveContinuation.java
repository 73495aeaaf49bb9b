/*
 * Continuation that passes a faulted or cancelled task on as a new faulted or cancelled Task, and
 * otherwise chains the stored callback onto it on the background executor.
 */
package app.game;

import com.facebook.FacebookAppLinkResolver$1;

public final class AppLinkResolveContinuation
			implements Continuation
{
	final Continuation callback;
	final Task task;

	@Override
	public final Object then(final Task task)
	{
		if (task.isFaulted())
		{
			return Task.forError(task.getError());
		}
		if (task.isCancelled())
		{
			return Task.cancelled();
		}
		return task.continueWith(this.callback, Task.BACKGROUND_EXECUTOR);
	}
	public AppLinkResolveContinuation(final Task task, final FacebookAppLinkResolver$1 callback)
	{
		this.task = task;
		this.callback = callback;
	}
}
