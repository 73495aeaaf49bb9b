/*
 * Runnable that shows the given items in the statistic activity's list view through a new
 * LodeStatisticAdapter. The adapter uses the tab that is current when the task runs, not when it
 * was created.
 */
package app.game;

import talmelin.gamehd.LodeStatisticActivity;

import java.util.ArrayList;
import java.util.List;

public final class LodeStatisticAdapterTask implements Runnable {
  final LodeStatisticActivity activity;
  private final List items;

  public LodeStatisticAdapterTask(LodeStatisticActivity activity, ArrayList items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final void run() {
    LodeStatisticActivity.getListView(this.activity).setAdapter(new LodeStatisticAdapter(this.activity, this.items, LodeStatisticActivity.getCurrentTab(this.activity)));
  }
}
