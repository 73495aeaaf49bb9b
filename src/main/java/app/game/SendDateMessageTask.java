/*
 * Runnable that sends a type 75 message through the shared GameSession, carrying one date as a
 * single long of epoch milliseconds.
 */
package app.game;

import talmelin.gamehd.LotteResultActivity;

import java.util.Date;

public final class SendDateMessageTask implements Runnable {
    final LotteResultActivity activity;
    private final Date date;

    SendDateMessageTask(LotteResultActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void run() {
        Date date2 = date;

        Packet body = new Packet();
        // getTime keeps the time of day too, so two Dates on the same calendar day send different
        // values.
        body.writeLong(date2.getTime());

        OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = 75;
        message.timestamp = System.currentTimeMillis();

        GameSession.getInstance().send(message);
    }
}
