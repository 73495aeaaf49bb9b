/*
 * Copies the outcome of a task returned by a TaskContinuation's continuation into that parent's
 * completion source, throwing IllegalStateException if the source was already settled.
 */
package app.game;

final class TaskResultSetter
			implements Continuation
{
	final TaskContinuation parent;

	@Override
	public final Object then(final Task task)
	{
		// Cancellation is checked before fault, so a task reporting both is passed on as
		// cancelled.
		if (task.isCancelled())
		{
			if (!this.parent.completion.trySetCancelled())
			{
				throw new IllegalStateException("Cannot cancel a completed task.");
			}
		}
		else if (task.isFaulted())
		{
			if (!this.parent.completion.trySetError(task.getError()))
			{
				throw new IllegalStateException("Cannot set the error on a completed task.");
			}
		}
		else if (!this.parent.completion.trySetResult(task.getResult()))
		{
			throw new IllegalStateException("Cannot set the result of a completed task.");
		}
		return null;
	}
	TaskResultSetter(final TaskContinuation parent)
	{
		this.parent = parent;
	}
}
