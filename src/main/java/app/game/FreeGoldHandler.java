/*
 * Handles messages for the free-gold screen. The base handler runs first, then four opcodes are
 * mapped onto GameViewCallbacks2 calls, and every other opcode gets only the base handling.
 */
package app.game;

import talmelin.gamehd.FreeGoldActivity;

public final class FreeGoldHandler
        extends GameMessageHandler {

    public FreeGoldHandler(FreeGoldActivity freeGoldActivity) {
        super(freeGoldActivity);
    }

    @Override
    public final void onMessage(IncomingPacket incomingPacket) {
        super.onMessage(incomingPacket);
        int s = incomingPacket.getOpCode();
        Packet packet = (Packet) incomingPacket.getPayload();
        switch (s) {
            // The payload is two flag bytes, where 1 means true, followed by a third byte that is
            // read and dropped.
            case -30: {
                boolean firstFlag = packet.reader.readByte() == 1;
                boolean secondFlag = packet.reader.readByte() == 1;
                packet.reader.readByte();
                ((GameViewCallbacks2) screen).setFlags2(firstFlag, secondFlag);
                break;
            }
            case 83: {
                ((GameViewCallbacks2) screen).refresh();
                return;
            }
            case -102: {
                ((GameViewCallbacks2) screen).onFinish();
                return;
            }
            case 84: {
                ((GameViewCallbacks2) screen).onReset();
                return;
            }
        }
    }
}
