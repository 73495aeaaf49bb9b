/*
 * Routes incoming packets for the shopping screen after the base handler has seen them. Type -93
 * skips a byte, reads two ints and passes them to the screen's select callback. Type -47 marks the
 * game session ready. Type -4 maps a byte to a purchase result for the confirm callback. Type -1
 * subtracts the reported amount from the player's money and then notifies the screen.
 */
package app.game;

import talmelin.gamehd.ShoppingActivity;

public final class ShoppingMessageHandler extends MessageHandler {
    public ShoppingMessageHandler(ShoppingActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        super.onMessage(message);
        int type = message.getType();
        Packet packet = (Packet) message.getPayload();
        switch (type) {
            case -93: {
                packet.body.readByte();
                int x = packet.body.readInt();
                int y = packet.body.readInt();
                ((SelectionCallback) screen).onSelect(x, y);
                return;
            }
            case -47:
                GameSession.getInstance().ready = true;
                return;
            case -4: {
                // The byte is used as an index into PurchaseResult.values(), so a value outside
                // the enum's range makes the lookup throw.
                PurchaseResult result = PurchaseResult.values()[packet.body.readByte()];
                ((SelectionCallback) screen).onConfirm(result);
                break;
            }
            case -1: {
                int amount = packet.body.readInt();
                GameSession session = GameSession.getInstance();
                // the server reports the spent amount, so it is taken off the balance
                int negated = -amount;
                if (session.account != null) {
                    session.account.getPlayer().addMoney(negated);
                }
                ((SelectionCallback) screen).onCancel3();
                return;
            }
            default:
                break;
        }
    }
}
