/*
 * Runs once the suggestions have loaded. It hides the progress and stores the list on the
 * activity. A non-empty list is sorted and put on the list view through a new adapter. refreshList
 * then runs in every case.
 */
package app.game;

import android.widget.ListView;

import java.util.List;

import talmelin.gamehd.AppSuggessionsActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Shows the loaded suggestions, sorted (AppScoreComparator); no list or an empty one shows the
 * no-app text.
 */
public final class AppListUpdater implements Runnable {
    final AppSuggessionsActivity activity;
    private final List<AppSuggestion> apps;

    public AppListUpdater(AppSuggessionsActivity activity, List<AppSuggestion> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final void run() {
        activity.hideProgress2();
        // This is stored even when the list is null or empty, so refreshList sees that state.
        activity.apps = apps;
        if (apps != null && !apps.isEmpty()) {
            AppSuggessionsActivity.sortApps(activity, apps);
            activity.adapter = new SuggestionAdapter(activity, apps);
            ((ListView) activity.findViewById(R.id.lv_appSuggessions)).setAdapter(activity.adapter);
        }
        activity.refreshList();
    }
}
