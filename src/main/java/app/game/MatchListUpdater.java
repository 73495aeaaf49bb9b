/*
 * Runnable that refreshes the soccer activity's tournament fragment. It replaces the match list
 * with matches; when results is non-null, it sorts results with MatchOrderComparator and loads
 * them as the hot-match list. It returns without doing anything if the activity has no such
 * fragment. Because it notifies adapters and changes views, it must run on the UI thread.
 */
package app.game;

import archer.client.fragments.GiaidauFragment;

import talmelin.gamehd.SoccerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MatchListUpdater
    implements Runnable
{

    public MatchListUpdater(SoccerActivity socceractivity, ArrayList arraylist, ArrayList arraylist1)
    {
        activity = socceractivity;
        matches = arraylist;
        results = arraylist1;
    }

    public final void run()
    {
        if(SoccerActivity.getGiaiDauFragment(activity) == null)
            return;
        GiaidauFragment fragment = (GiaidauFragment)SoccerActivity.getGiaiDauFragment(activity);
        fragment.giaidaus.clear();
        fragment.giaidaus.addAll(matches);
        fragment.groupAdapter.notifyDataSetChanged();
        // A null results list leaves the hot-match list, its label and its countdown untouched.
        if(results != null)
        {
            Collections.sort(results, new MatchOrderComparator());
            GiaidauFragment hotFragment = (GiaidauFragment)SoccerActivity.getGiaiDauFragment(activity);
            hotFragment.hotMatches.clear();
            hotFragment.hotMatches.addAll(results);
            hotFragment.hotMatchAdapter.notifyDataSetChanged();
            // The header label puts the hot-match count into the format string's %d.
            hotFragment.usernameView.setText(String.format("Tr\u00e2\u0323n c\u00e2\u0300u \u0111inh (%d tr\u00e2\u0323n)",
                    Integer.valueOf(hotFragment.hotMatches.size())));
            // With hot matches, the adapter is attached only if not already set and the countdown
            // starts; with none, the countdown stops and the empty view replaces the list.
            if(hotFragment.hotMatches.size() > 0)
            {
                if(hotFragment.hotMatchList.getAdapter() != hotFragment.hotMatchAdapter)
                    hotFragment.hotMatchList.setAdapter(hotFragment.hotMatchAdapter);
                hotFragment.hotMatchAdapter.startCountdown();
                return;
            }
            hotFragment.hotMatchAdapter.stopCountdown();
            hotFragment.hotMatchList.setAdapter(null);
            hotFragment.hotMatchList.setEmptyView(hotFragment.emptyView);
        }
    }

    final SoccerActivity activity;
    private final List matches;
    private final List results;
}
