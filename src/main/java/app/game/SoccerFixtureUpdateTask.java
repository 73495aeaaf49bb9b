/*
 * Replaces the fixtures shown by the match list fragment. It sorts them, stores them in
 * TrandauFragment's static matches field and builds a new MatchInfoAdapter over them; a non-empty
 * list starts the adapter's countdown, while an empty one stops it and shows the empty view.
 */
package app.game;

import archer.client.fragments.TrandauFragment;

import talmelin.gamehd.SoccerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SoccerFixtureUpdateTask implements Runnable {
    final SoccerActivity activity;
    private final List fixtures;

    public SoccerFixtureUpdateTask(SoccerActivity activity, ArrayList fixtures) {
        this.activity = activity;
        this.fixtures = fixtures;
    }

    @Override
    public final void run() {
        // Without the fragment the fixtures are neither sorted nor stored.
        if (SoccerActivity.getTrandauFragment(activity) == null) {
            return;
        }
        // MatchOrderComparator sorts the list passed to the constructor in place.
        Collections.sort(this.fixtures, new MatchOrderComparator());
        TrandauFragment fragment = (TrandauFragment) SoccerActivity.getTrandauFragment(this.activity);
        // matches is static, so every TrandauFragment instance sees this newest list.
        TrandauFragment.matches = this.fixtures;
        fragment.adapter = new MatchInfoAdapter(this.activity, TrandauFragment.matches);
        fragment.listView.setAdapter(fragment.adapter);
        // For an empty list the just-set adapter is detached so the list view shows emptyView.
        if (TrandauFragment.matches == null || TrandauFragment.matches.size() <= 0) {
            fragment.adapter.stopCountdown();
            fragment.listView.setAdapter(null);
            fragment.listView.setEmptyView(fragment.emptyView);
        } else {
            fragment.adapter.startCountdown();
        }
    }
}
