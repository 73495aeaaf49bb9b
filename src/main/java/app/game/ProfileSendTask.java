/*
 * Each run builds a fresh body and message and hands them to the shared GameSession.
 */
package app.game;

import talmelin.gamehd.ProfileActivity;

/**
 * Asks for the shown player's achievements (type 118, body: player name); ProfilePacketHandler
 * reads the reply.
 */
public final class ProfileSendTask implements Runnable {
    final ProfileActivity.FragmentTabHelper helper;

    public ProfileSendTask(ProfileActivity.FragmentTabHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        Packet body = new Packet();
        body.writeString(ProfileActivity.FragmentTabHelper.getPlayerName(helper));
        OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = 118;
        message.timestamp = System.currentTimeMillis();
        // send returns null when there is no connection or the write fails, and the result is
        // dropped here, so a failed request just brings no reply.
        GameSession.getInstance().send(message);
    }
}
