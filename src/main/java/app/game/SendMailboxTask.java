/*
 * Runnable that sends a type 105 message with no body through the shared GameSession; the type and
 * timestamp alone make up the request.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

public final class SendMailboxTask implements Runnable {
    final MailboxActivity activity;

    public SendMailboxTask(MailboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameSession session = GameSession.getInstance();
        OutgoingMessage message = new OutgoingMessage();
        message.body = null;
        message.type = 105;
        message.timestamp = System.currentTimeMillis();
        session.send(message);
    }
}
