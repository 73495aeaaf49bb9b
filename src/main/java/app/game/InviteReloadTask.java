/*
 * Runnable that refreshes the invite screen's friend list and then sends an invite request for the
 * friends currently selected, in that order.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

public final class InviteReloadTask implements Runnable {
    final FaceBookInviteActivity inviteActivity;

    public InviteReloadTask(FaceBookInviteActivity activity) {
        inviteActivity = activity;
    }

    @Override
    public final void run() {
        FaceBookInviteActivity.refreshFriendsList(inviteActivity);
        FaceBookInviteActivity.sendInviteRequest(inviteActivity, FaceBookInviteActivity.getSelectedFriends(inviteActivity));
    }
}
