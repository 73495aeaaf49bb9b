package app.game;

import talmelin.gamehd.EventHtmlListActivity;

/**
 * Asks for the list of events (type -84, no body); EventHtmlListHandler reads the reply -84.
 */
public final class HelperCallback implements Runnable {
    final EventHtmlListActivity activity;

    public HelperCallback(EventHtmlListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendOpCode((byte) -84);
    }
}
