/*
 * Runnable that sends a type 110 message through the shared GameSession; its body is the string
 * form of a mail entry's id.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

public final class SendChatMessageTask implements Runnable {
    private final DelimitedStringList text;
    final MailboxActivity activity;

    public SendChatMessageTask(MailboxActivity activity, DelimitedStringList aMessage) {
        this.activity = activity;
        this.text = aMessage;

    }

    @Override
    public final void run() {
        // Sends the mail's id as type 110.
        String str1 = text.id.toString();

        Packet body = new Packet();
        body.writeString(str1);

        OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = 110;
        // The timestamp is the send time in epoch milliseconds, taken when run executes, not when
        // the task is built.
        message.timestamp = System.currentTimeMillis();

        GameSession.getInstance().send(message);
    }
}
