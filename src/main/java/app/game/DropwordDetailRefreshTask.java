/*
 * Runnable that has DropwordDetailFragment request the week the activity returns from
 * getEventWeek, through the static requestWeek.
 */
package app.game;

import archer.client.fragments.DropwordDetailFragment;

import talmelin.gamehd.DropwordActivity;

public final class DropwordDetailRefreshTask implements Runnable {
  final DropwordActivity activity;

  public DropwordDetailRefreshTask(DropwordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    DropwordActivity.getDetailFragment(this.activity);
    DropwordDetailFragment.requestWeek(DropwordActivity.getEventWeek(this.activity));
  }
}
