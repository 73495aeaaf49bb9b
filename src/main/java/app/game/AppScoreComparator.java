/*
 * Orders suggestions for the list: apps not yet installed come first.
 */
package app.game;

import java.util.Comparator;

import talmelin.gamehd.AppSuggessionsActivity;

/**
 * Orders suggested apps: not yet installed first, then by install bonus, highest first.
 */
public final class AppScoreComparator implements Comparator<AppSuggestion> {
    final AppSuggessionsActivity activity;

    public AppScoreComparator(AppSuggessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(AppSuggestion a, AppSuggestion b) {
        if (a.installed != b.installed) {
            return a.installed ? 1 : -1;
        }
        // Arguments are swapped to sort highest first; a disabled bonus counts as 0, so 500
        // enabled precedes 800 disabled.
        return Integer.compare(score(b), score(a));
    }

    private static int score(AppSuggestion app) {
        return app.bonusEnabled ? app.bonusAmount : 0;
    }
}
