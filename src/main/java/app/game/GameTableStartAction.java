/*
 * Table action that only opens the activity's bet dialog and sends nothing itself.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class GameTableStartAction implements TableAction
{
    final GameTableActivity activity;

    public GameTableStartAction(GameTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void perform()
    {
        this.activity.showBetDialog();
    }
}
