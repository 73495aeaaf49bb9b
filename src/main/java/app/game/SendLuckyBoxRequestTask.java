/*
 * Runnable that sends a type -26 message holding the chosen lucky box number and the name of the
 * device's mobile carrier.
 */
package app.game;

import talmelin.gamehd.LuckyBoxActivity;

public final class SendLuckyBoxRequestTask implements Runnable {
    final LuckyBoxActivity activity;

    public SendLuckyBoxRequestTask(LuckyBoxActivity luckyboxactivity) {
        activity = luckyboxactivity;
    }

    @Override
    public final void run() {
        byte box = LuckyBoxActivity.getSelectedBox(activity);
        MobileCarrier carrier = MessageUtil.getCarrier(activity);
        // With no carrier found, the operator is sent as an empty string, so the body always has
        // both fields.
        String operator = carrier == null ? "" : carrier.name();

        Packet body = new Packet();
        body.writeByte(box);
        body.writeString(operator);

        OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = -26;
        message.timestamp = System.currentTimeMillis();

        GameSession.getInstance().send(message);
    }
}
