/*
 * Table action that clears the local seats, then sends message code -65 with an empty body.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class GameTableLeaveAction implements TableAction
{
    final GameTableActivity activity;

    public GameTableLeaveAction(GameTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void perform()
    {
        // Seats are cleared before the send, so the view empties without waiting for the server.
        this.activity.table.clearSeats();
        Packet packet = new Packet();
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.code = -65;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
