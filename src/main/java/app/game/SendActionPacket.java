/*
 * Builds and sends a type 7 message to the game session. The body holds the target's id byte,
 * followed by the text only when it is non-empty, and the message is stamped with the current
 * time.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class SendActionPacket
    implements Runnable
{

    private final RankEntry2 target;
    private final String text;
    final TableListActivity activity;

    public SendActionPacket(TableListActivity tablelistactivity, RankEntry2 rankentry2, String s)
    {
        activity = tablelistactivity;
        target = rankentry2;
        text = s;
    }

    @Override
    public final void run()
    {
        // The table id (kept in score) is cut to its low byte, e.g. 300 becomes 44.
        byte targetId = (byte)target.score;
        String s = text;
        Packet packet = new Packet();
        packet.writeByte(targetId);
        // Null or empty text leaves the body as the single id byte.
        if (s != null && s.length() > 0)
            packet.writeString(s);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.type = 7;
        message.time = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
