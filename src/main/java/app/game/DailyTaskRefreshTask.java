/*
 * Runnable that sorts the activity's tasks and wraps them in a new DailyTaskAdapter. The adapter
 * is stored before it is set on the task list, so getTaskAdapter returns the new one.
 */
package app.game;

import talmelin.gamehd.DailyTaskActivity;

public final class DailyTaskRefreshTask implements Runnable {
  final DailyTaskActivity activity;

  public DailyTaskRefreshTask(DailyTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    DailyTaskActivity.sortTasks(activity);
    DailyTaskActivity.setTaskAdapter(activity, new DailyTaskAdapter(activity, DailyTaskActivity.getTasks(activity)));
    DailyTaskActivity.getTaskList(activity).setAdapter(DailyTaskActivity.getTaskAdapter(activity));
  }
}
