/*
 * Runs one countdown tick on the UI thread: it moves every match's createdAt one second forward,
 * so each row's remaining time shrinks, then redraws.
 */
package app.game;

final class CountdownTickRunnable implements Runnable {

	final MatchInfoAdapter.CountdownTask task;
	
	CountdownTickRunnable(MatchInfoAdapter.CountdownTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run() {
		if (task.adapter.matches != null) {
			for (PlayerRecord2 data : task.adapter.matches) {
				data.createdAt += 1000;
			}
		}
		task.adapter.notifyDataSetChanged();
	}
}
