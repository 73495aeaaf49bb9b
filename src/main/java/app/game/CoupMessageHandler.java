/*
 * Table message handler that runs MatchEventHandler first. Then, only while waitingForReply is
 * set, it forwards code 40 as one byte and code 30 as two bytes to the screen's
 * CardActionListener.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupMessageHandler extends MatchEventHandler
{
    public CoupMessageHandler(CoupTableActivity activity)
    {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket msg)
    {
        super.onMessage(msg);
        if (!waitingForReply) return;
        Packet packet = (Packet) msg.getPacket();
        switch (msg.getCode())
        {
            case 40:
                ((CardActionListener) this.screen).onSingleAction(packet.body.readByte());
                return;
            case 30:
                ((CardActionListener) this.screen).onPairAction(packet.body.readByte(), packet.body.readByte());
                return;
            default:
                return;
        }
    }
}
