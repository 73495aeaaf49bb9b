package app.game;

import talmelin.gamehd.ProfileActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * The profile was saved (reply 95): says so and reloads the info tab from the server.
 */
public final class LoadedUpdater implements Runnable {
    final ProfileActivity activity;

    public LoadedUpdater(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameMessages.showMessage(activity, activity.getString(R.string.profile_saved));
        activity.post(new ProfileRequestTask(ProfileActivity.getTabHelper(activity)));
    }
}
