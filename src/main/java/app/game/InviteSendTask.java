/*
 * Runnable that builds an outgoing message of type -104 whose packet carries only the current
 * user's id. It stamps the message with the current time and dispatches it through the shared game
 * session.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

public final class InviteSendTask implements Runnable {
    final FaceBookInviteActivity inviteActivity;

    public InviteSendTask(FaceBookInviteActivity activity) {
        inviteActivity = activity;
    }

    @Override
    public final void run() {
        String id = FaceBookInviteActivity.getCurrentUser(inviteActivity).getId();
        Packet packet = new Packet();
        packet.write(id);
        OutgoingMessage message = new OutgoingMessage();
        message.packet = packet;
        message.type = -104;
        message.time = System.currentTimeMillis();
        GameSession.getInstance().dispatch(message);
    }
}
