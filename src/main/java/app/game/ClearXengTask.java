/*
 * Runnable that, when run, sends a false flag through PacketFactory.sendFlag, so it can be posted
 * to any executor or handler.
 */
package app.game;

import talmelin.gamehd.XengClientActivity;

public final class ClearXengTask implements Runnable {
    final XengClientActivity activity;

    public ClearXengTask(XengClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PacketFactory.sendFlag(false);
    }
}
