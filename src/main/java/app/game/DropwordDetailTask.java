/*
 * Runnable that passes the byte given at construction unchanged to the static
 * DropwordDetailFragment.requestWeek. DropwordDetailRefreshTask reads the activity's event week
 * instead.
 */
package app.game;

import archer.client.fragments.DropwordDetailFragment;

import talmelin.gamehd.DropwordActivity;

public final class DropwordDetailTask implements Runnable {
  final DropwordActivity activity;
  private final byte type;

  public DropwordDetailTask(DropwordActivity activity, byte type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void run() {
    DropwordActivity.getDetailFragment(this.activity);
    DropwordDetailFragment.requestWeek(this.type);
  }
}
