/*
 * Runnable that asks to take a seat by sending message code 42 with the entry's first value as one
 * byte.
 */
package app.game;

import talmelin.gamehd.RoomListActivity;

public final class RoomListSeatTask implements Runnable
{
    final RoomListActivity activity;
    private final RoomEntry seat;

    public RoomListSeatTask(RoomListActivity activity, RoomEntry seat)
    {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final void run()
    {
        // The cast keeps only the low 8 bits, so values above 127 wrap; for example, 200 becomes
        // -56.
        byte value = (byte) this.seat.first;
        Packet packet = new Packet();
        packet.writeByte(value);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.code = 42;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
