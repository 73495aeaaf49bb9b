package app.game;

import talmelin.gamehd.GameTableActivity;

public final class TableSettingsConfirmListener implements DialogHelper.ResultCallback
{
    final GameTableActivity activity;

    public TableSettingsConfirmListener(GameTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(int mode)
    {
        // The table settings just written (bet, player count, password) are sent only on
        // MODE_CONFIRM. Any other result does nothing.
        if (mode == DialogHelper.MODE_CONFIRM)
        {
            PacketFactory.sendIdByteText(activity.tableSettings.maxBet, activity.tableSettings.maxPlayers, activity.tableSettings.title);
        }
    }
}
