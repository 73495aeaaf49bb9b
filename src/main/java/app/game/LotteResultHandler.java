/*
 * After the base handler sees each packet, reads type 76 as one string, converts it with
 * LotteResult.toObjectImpl and hands the result to the screen, which must implement
 * LotteResultListener.
 */
package app.game;

import archer.common.lotte.ILotteResult;
import archer.common.lotte.LotteResult;

import talmelin.gamehd.LotteResultActivity;

public final class LotteResultHandler extends GameMessageHandler {
    public LotteResultHandler(LotteResultActivity screen) {
		super(screen);
	}

	@Override
    public final void onMessage(IncomingPacket incomingPacket) {
        super.onMessage(incomingPacket);
        
        final int type = incomingPacket.getType();

        switch (type) {
            case 76: {
                String lotteResult = PacketReader.readString(((Packet) incomingPacket.getPacket()).body);
                // A null string skips conversion and reports a null result to the screen.
                ILotteResult result = (lotteResult != null) ? LotteResult.toObjectImpl(lotteResult) : null;
                ((LotteResultListener) screen).onLotteResult(result);
                break;
            }
        }
    }
}
