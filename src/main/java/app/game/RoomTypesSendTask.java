/*
 * Runnable that sends message code -14 with the activity's selected room type encoded as its
 * ordinal in one byte.
 */
package app.game;

import talmelin.gamehd.RoomTypesActivity;

public final class RoomTypesSendTask implements Runnable
{
    final RoomTypesActivity activity;

    public RoomTypesSendTask(RoomTypesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        RoomType oldType = RoomTypesActivity.getSelectedRoomType(activity);
        Packet packet = new Packet();
        // Example: the third declared RoomType is sent as the byte 2.
        packet.writeByte((byte) oldType.ordinal());
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.code = -14;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
