package app.game;

import talmelin.gamehd.GameTableActivity;

public final class TableEventListener2 implements DialogHelper.ResultCallback
{
    final GameTableActivity activity;

    public TableEventListener2(GameTableActivity activity)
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
