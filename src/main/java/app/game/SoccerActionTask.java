/*
 * Runnable that, when run, sends byte 2 and the stored int through PacketFactory.sendByteInt.
 */
package app.game;

import talmelin.gamehd.SoccerActivity;

public final class SoccerActionTask
    implements Runnable
{

    SoccerActionTask(SoccerActivity socceractivity, int i)
    {
        activity = socceractivity;
        value = i;
    }

    public final void run()
    {
        PacketFactory.sendByteInt((byte)2, value);
    }

    final SoccerActivity activity;
    private final int value;
}
