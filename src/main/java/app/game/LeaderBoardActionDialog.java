/*
 * Builds the popup menu for a leaderboard row. It takes the base player actions and appends one
 * friend action: RemoveFriend if the player is already a friend, otherwise AddFriend.
 */
package app.game;

import talmelin.gamehd.LeaderBoardItemActivity;

import java.util.List;

public final class LeaderBoardActionDialog extends PlayerPopupMenu
{
    private boolean isFriend;

    public LeaderBoardActionDialog(LeaderBoardItemActivity paramLeaderBoardItemActivity, boolean paramBoolean)
    {
        super(paramLeaderBoardItemActivity);
        this.isFriend = paramBoolean;
    }

    protected final List<ContextMenuDialog.ContextAction> getActions()
    {
        List<ContextMenuDialog.ContextAction> localList = super.getActions();
        localList.add(this.isFriend ? ContextMenuDialog.ContextAction.RemoveFriend : ContextMenuDialog.ContextAction.AddFriend);
        return localList;
    }
}
