/*
 * Runnable that sends message code -24 carrying the activity's current room type as its enum
 * ordinal in one byte.
 */
package app.game;

import talmelin.gamehd.RoomListActivity;

public final class RoomListSendTask implements Runnable
{
    final RoomListActivity activity;

    public RoomListSendTask(RoomListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        RoomType oldRoomType = RoomListActivity.getRoomType(activity);
        Packet packet = new Packet();
        // Because the ordinal is sent, the byte depends on RoomType's declaration order, and
        // reordering the constants changes it.
        packet.writeByte((byte) oldRoomType.ordinal());
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.code = -24;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
