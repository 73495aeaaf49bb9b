/*
 * Applies a task-reward reply on the daily-task screen. The first adapter task whose type matches
 * the reply's type is found. A congratulation dialog showing value is opened, and the task is
 * either marked enabled or overwritten with the next task's data. notifyDataSetChanged then
 * redraws the list.
 */
package app.game;

import talmelin.gamehd.DailyTaskActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.Iterator;

public final class DailyTaskRewardTask implements Runnable {
  final DailyTaskActivity activity;
  private final byte type;
  private final int value;
  private final byte subType;
  private final int amount;
  private final int level;
  private final int progress;
  private final boolean completed;
  private final String message;

  public DailyTaskRewardTask(DailyTaskActivity activity, byte type, int value, byte subType, int amount, int level, int progress, boolean completed, String message) {
    this.activity = activity;
    this.type = type;
    this.value = value;
    this.subType = subType;
    this.amount = amount;
    this.level = level;
    this.progress = progress;
    this.completed = completed;
    this.message = message;
  }

  @Override
  public final void run() {
    DailyTaskAdapter adapter = DailyTaskActivity.getTaskAdapter(this.activity);
    byte type = this.type;
    int value = this.value;
    byte subType = this.subType;
    int amount = this.amount;
    int level = this.level;
    int progress = this.progress;
    boolean completed = this.completed;
    String message = this.message;
    // Only the first matching task is changed. A null list, an empty list or no match leaves
    // nextTask null, so no dialog is shown.
    BonusInfo nextTask = null;
    if (adapter.tasks != null) {
      if (adapter.tasks.size() > 0) {
        Iterator<BonusInfo> localIterator = adapter.tasks.iterator();
        while (localIterator.hasNext()) {
          BonusInfo task = localIterator.next();
          if (task.type == type) {
            nextTask = task;
            break;
          }
        }
      }
    }
    if (nextTask != null) {
      // Completed: the task keeps its fields and is only marked enabled. E.g. value 500 shows "...
      // thưởng 500 xu".
      if (completed) {
        nextTask.enabled = true;
        new InputDialog(adapter.context, R.layout.dlg_confirm, DialogHelper.DialogType.Information, String.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", new Object[] { Integer.valueOf(value) })).show();
        adapter.notifyDataSetChanged();
        return;
      }
      // Not completed: the matched entry is reused for the next task. Each later constructor
      // argument moves one field over: amount goes into level, level into points and progress into
      // slot.
      new InputDialog(adapter.context, R.layout.dlg_confirm, DialogHelper.DialogType.Information, String.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", new Object[] { Integer.valueOf(value) })).show();
      nextTask.type = subType;
      nextTask.level = amount;
      nextTask.points = level;
      nextTask.slot = progress;
      nextTask.name = message;
      // This branch only runs when completed is false, so enabled is always set to false here.
      nextTask.enabled = completed;
      adapter.notifyDataSetChanged();
    }
  }
}
