/*
 * Extends the common handler for a StatusListener host. The base handling runs first; then type
 * 108 calls onSuccess, and type 109 reads a string and passes it to onFailure.
 */
package app.game;

public class StatusMessageHandler extends GameMessageHandler
{
    public StatusMessageHandler(StatusListener status)
    {
        super(status);
    }

    /**
     * screen - reference to a statusListener
     * 
     * @return statusListener
     */
    public StatusListener getGame()
    {
        return (StatusListener) screen;
    }

    @Override
    public void onMessage(IncomingPacket incoming)
    {
        super.onMessage(incoming);

        int type = incoming.getType();
        Packet packet = (Packet) incoming.getPacket();
        switch (type)
        {
            case 108:
                getGame().onSuccess();
                break;
            case 109:
                // The base switch has no case for 108 or 109, so the reader is still at the start
                // of the packet here.
                String message = PacketReader.readString(packet.reader);
                getGame().onFailure(message);
                break;
            default:
                break;
        }
    }

}
