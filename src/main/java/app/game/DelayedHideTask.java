package app.game;

import java.util.TimerTask;

/**
 * Timer callback that deactivates the owner's panel; it runs on the Timer's thread.
 */
final class DelayedHideTask extends TimerTask
{
  final BaseTableController owner;
  
  DelayedHideTask(BaseTableController owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    this.owner.panel.setVisible(false);
  }
}
