/*
 * Table action that sends the card selected in the hand's center row to the server, or shows a "no
 * card chosen" message when none is selected.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.ChanTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class ChanTableSendCardAction implements TableAction
{
    final ChanTableActivity activity;

    public ChanTableSendCardAction(ChanTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void perform()
    {
        GameCard selectedCard = ((GameTableModel) ((TogglePanel) activity.panel).gameState).getHand().centerRow.findSelected();
        // findSelected gives null when nothing is picked, and in that case nothing is sent.
        if (selectedCard == null)
        {
            Context ctx = AppContext.gameActivity;
            GameMessages.showMessage(ctx, ctx.getResources().getString(R.string.msg_not_choose_card));
        } else
        {
            HandValue newCard = new HandValue(selectedCard.rank, selectedCard.suit);
            // Example: rank 5 and suit 2 go out as the single byte 5 * 4 + 2 = 22.
            Packet packet = new Packet();
            // Card is sent packed as rank * 4 + suit.
            packet.writeByte((byte) (newCard.rank * 4 + newCard.suit));
            OutgoingMessage message = new OutgoingMessage();
            message.body = packet;
            // Message code 28 carries this one-byte card, and the timestamp is taken at send time.
            message.code = 28;
            message.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(message);
        }
    }
}
