/*
 * Message handler for common-action screens that first lets GameMessageHandler process each
 * message, then reads codes 10, 57 and 67 and reports them to the screen as a TableCallback; other
 * codes are ignored here.
 */
package app.game;

import talmelin.gamehd.CommonActionActivity;

public class CommonActionHandler extends GameMessageHandler
{
    public CommonActionHandler(CommonActionActivity activity)
    {
        super(activity);
    }

    /**
     * The screen must implement TableCallback, otherwise this cast throws.
     */
    public TableCallback getRoomHost()
    {
        return (TableCallback) this.screen;
    }

    @Override
    public void onMessage(IncomingPacket msg)
    {
        super.onMessage(msg);
        int code = msg.getCode();
        Packet packet = (Packet) msg.getPacket();
        switch (code)
        {
            case 10:
                byte status = packet.body.readByte();
                this.getRoomHost().onStatus(status);
                return;
            case 57:
                this.getRoomHost().onCancel();
                return;
            case 67:
                // Fields are read in wire order: action type byte, result byte, int amount, then a
                // string.
                byte actionType = packet.body.readByte();
                byte result = packet.body.readByte();
                int amount = packet.body.readInt();
                String text = PacketReader.readString(packet.body);
                this.getRoomHost().onResult(actionType, result, amount, text);
                return;
            default:
                return;
        }
    }
}
