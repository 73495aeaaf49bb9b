/*
 * Table action that clears the seats. When the activity reports enough money it sends message code
 * 43 with the byte 1; otherwise it shows a not-enough-money message and sends nothing.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class GameTableStartGameAction implements TableAction
{
    final GameTableActivity activity;

    public GameTableStartGameAction(GameTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void perform()
    {
        // Seats are cleared in both branches, before the money check.
        this.activity.table.clearSeats();
        if (this.activity.hasEnoughMoney())
        {
            Packet packet = new Packet();
            packet.writeByte((byte) 1);
            OutgoingMessage message = new OutgoingMessage();
            message.body = packet;
            message.code = 43;
            message.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(message);
        } else
        {
            Context ctx = this.activity;
            GameMessages.showMessage(ctx, ctx.getResources().getString(R.string.msg_player_has_not_enough_money));
        }
    }
}
