/*
 * Handler for this table screen that passes every message to MatchEventHandler and adds no
 * handling of its own.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongMessageHandler extends MatchEventHandler
{
    public CotuongMessageHandler(CotuongTableActivity activity)
    {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket msg)
    {
        super.onMessage(msg);
        if (!waitingForReply) return;
    }
}
