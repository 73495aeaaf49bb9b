/*
 * Once the load callback fires, the invite screen's friend list is refreshed first and then its
 * progress dialog is dismissed.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

public final class InviteDismissCallback implements FaceBookInviteActivity.LoadCallback {
    final FaceBookInviteActivity inviteActivity;

    public InviteDismissCallback(FaceBookInviteActivity activity) {
        inviteActivity = activity;
    }

    @Override
    public final void execute() {
        FaceBookInviteActivity.refreshFriendsList(inviteActivity);
        FaceBookInviteActivity.getProgressDialog(inviteActivity).dismiss();
    }
}
