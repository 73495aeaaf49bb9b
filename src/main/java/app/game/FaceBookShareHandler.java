/*
 * Adds nothing to the base message handling; it only binds the base handler to the share screen.
 */
package app.game;

import talmelin.gamehd.FaceBookSharePromotionLinkActivity;

public final class FaceBookShareHandler extends GameMessageHandler {

    public FaceBookShareHandler(FaceBookSharePromotionLinkActivity screen) {
        super(screen);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        super.onMessage(message);
    }
}
