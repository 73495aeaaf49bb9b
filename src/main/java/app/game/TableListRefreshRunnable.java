/*
 * When run, passes the room read from the TableListActivity to PacketFactory.sendText.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class TableListRefreshRunnable implements Runnable
{
  final TableListActivity activity;

  public TableListRefreshRunnable(TableListActivity paramTableListActivity)
  {
    this.activity = paramTableListActivity;
  }

  public final void run()
  {
    PacketFactory.sendText(TableListActivity.getRoom(this.activity));
  }
}
