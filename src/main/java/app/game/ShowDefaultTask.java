/*
 * Runnable that asks PacketFactory to send a refresh; the activity it holds is not used when it
 * runs.
 */
package app.game;

import talmelin.gamehd.CommonActionActivity;

public final class ShowDefaultTask implements Runnable {
    public ShowDefaultTask(CommonActionActivity activity) {
        this.activity = activity;
    }

    final CommonActionActivity activity;

    @Override
    public final void run() {
        PacketFactory.sendRefresh();
    }
}
