package app.game;

import talmelin.gamehd.FriendListActivity;

/**
 * Shows a server notice on the friend screen (reply -36, e.g. a friend request answered) and
 * reloads the friend list when it is the one showing.
 */
public final class FriendMessageTask implements Runnable {
    final FriendListActivity activity;
    private final String message;

    public FriendMessageTask(FriendListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        GameMessages.showMessage(activity, message);
        if (FriendListActivity.getCurrentList(activity) == FriendListActivity.FriendListType.FriendList) {
            activity.post(new FriendListRefresher(activity));
        }
    }
}
