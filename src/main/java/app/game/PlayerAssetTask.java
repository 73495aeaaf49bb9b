/*
 * When run, sends the fragment's player name and selected tab through
 * PacketFactory.sendNameWithType; both are read at run time.
 */
package app.game;

import talmelin.gamehd.PlayerAssetFragment;

public final class PlayerAssetTask implements Runnable {
    final PlayerAssetFragment fragment;

    public PlayerAssetTask(PlayerAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PacketFactory.sendNameWithType(PlayerAssetFragment.getPlayerName(fragment), PlayerAssetFragment.getSelectedTab(fragment));
    }
}
