/*
 * Runnable that sends the flag given at construction through PacketFactory.sendFlag; run does not
 * use the stored activity.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class SetFlagTask implements Runnable {
    public SetFlagTask(GameTableActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    final GameTableActivity activity;
    private final boolean flag;

    @Override
    public final void run() {
        PacketFactory.sendFlag(flag);
    }
}
