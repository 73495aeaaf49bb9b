package app.game;

import android.view.View;

import talmelin.gamehd.AppSuggessionsActivity;

/**
 * Install button of a suggested app: stores the time under its package (the two days its install
 * bonus may be asked for, LoginPrefs.isWithinTwoDays) and opens its store or web link; the screen
 * learns on return (onActivityResult, request code = the app's place in the list) whether it got
 * installed.
 */
public final class AppLinkClickListener implements View.OnClickListener {
    final SuggestionAdapter adapter;
    private final AppSuggestion app;
    private final String packageName;

    public AppLinkClickListener(SuggestionAdapter adapter, AppSuggestion app, String packageName) {
        this.adapter = adapter;
        this.app = app;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        AppSuggessionsActivity activity = (AppSuggessionsActivity) adapter.context;
        activity.getSharedPreferences("ArcherPrefsFile", 0).edit()
                .putLong(AppSuggessionsActivity.getAppLink(app), System.currentTimeMillis()).commit();
        MessageUtil.openUrlForResult(activity, app.link, activity.apps.indexOf(app));
    }
}
