/*
 * Play action for the cotuong table: compares the current player's chips with the table's minimum
 * bet, then either shows a not-enough-money message or sends a toggle of false.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongPlayListener
    implements TableAction
{

    public CotuongPlayListener(CotuongTableActivity cotuongtableactivity)
    {
        activity = cotuongtableactivity;
    }

    public final void perform()
    {
        long l = 0L;
        TurnTimerSeat turntimerseat = activity.table.getCurrentPlayer();
        // The local player's balance comes from the session player; any other seat uses its own
        // chip count.
        if(turntimerseat.isLocalPlayer)
            l = GameSession.getInstance().getPlayer().getChips();
        else
            l = turntimerseat.chips;
        if(l < activity.table.getMinBet())
        {
            GameMessages.showMessage(activity, "Bạn không đủ tiền để chơi");
            return;
        } else
        {
            PacketFactory.sendToggle(false);
            return;
        }
    }

    final CotuongTableActivity activity;
}
