/*
 * On each back-stack change, asks SoccerActivity to set its panels, passing true while at least
 * one fragment entry remains on the back stack and false once it is empty.
 */
package app.game;

import android.support.v4.app.FragmentManager;

import talmelin.gamehd.SoccerActivity;

public final class SoccerBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final SoccerActivity activity;

    public SoccerBackStackListener (final SoccerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged () {
        SoccerActivity.setActivityPanels(this.activity, SoccerActivity.getFragmentManager(this.activity).getBackStackEntryCount() > 0);
    }
}
