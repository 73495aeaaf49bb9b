/*
 * When run, sends a request carrying the fragment's player name and its selected tab, both read at
 * run time rather than at construction.
 */
package app.game;

import talmelin.gamehd.PlayerAssetFragment;

public final class PlayerAssetRefresher implements Runnable {
    final PlayerAssetFragment fragment;

    public PlayerAssetRefresher(PlayerAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PacketFactory.sendNameWithType(PlayerAssetFragment.getPlayerName(fragment), PlayerAssetFragment.getSelectedTab(fragment));
    }
}
