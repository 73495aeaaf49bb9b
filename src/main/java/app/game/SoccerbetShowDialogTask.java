/*
 * Runnable that opens a SoccerBetDetailDialog over the stat activity, passing the type, flag,
 * position and item list given at construction in the same order.
 */
package app.game;

import talmelin.gamehd.SoccerbetStatActivity;

import java.util.ArrayList;
import java.util.List;

public final class SoccerbetShowDialogTask implements Runnable {
  final SoccerbetStatActivity activity;
  private final List items;
  private final boolean flag;
  private final int type;
  private final int position;
  
  public SoccerbetShowDialogTask(SoccerbetStatActivity paramSoccerbetStatActivity, int type, boolean flag, int position, ArrayList items) {
    this.activity = paramSoccerbetStatActivity;
    this.type = type;
    this.flag = flag;
    this.position = position;
    // The list reference is stored as given, so changes made to it before run reach the dialog.
    this.items = items;
  }
  
  @Override
  public final void run() {
    new SoccerBetDetailDialog(this.activity, this.type, this.flag, this.position, this.items).show();
  }
}
