/*
 * Scroll listener built on the invite screen's inner endless-scroll type; each load-more request
 * asks the given screen to load further invitable friends.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

public final class InviteRefreshCallback extends FaceBookInviteActivity.EndlessScrollListener {
    final FaceBookInviteActivity inviteActivity;

    public InviteRefreshCallback(FaceBookInviteActivity activity, FaceBookInviteActivity activity1) {
        activity.super();
        inviteActivity = activity1;
    }

    @Override
    public final void onLoadMore() {
        FaceBookInviteActivity.loadInvitableFriends(inviteActivity);
    }
}
