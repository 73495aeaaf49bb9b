package app.game;

import talmelin.gamehd.FriendListActivity;

import java.util.List;

public final class FriendListActionDialog extends PlayerPopupMenu
{
    private boolean forceAdd;
    private boolean isFriend;

    public FriendListActionDialog(FriendListActivity paramFriendListActivity, boolean paramBoolean1, boolean paramBoolean2)
    {
        super(paramFriendListActivity);
        this.isFriend = paramBoolean1;
        this.forceAdd = paramBoolean2;
    }

    protected final List<ContextMenuDialog.ContextAction> getActions()
    {
        // Exactly one friend action is appended to the base actions: AddFriend for a search row
        // (forceAdd) or a friend request, RemoveFriend for a friend.
        List<ContextMenuDialog.ContextAction> localList = super.getActions();
        if (this.forceAdd)
            localList.add(ContextMenuDialog.ContextAction.AddFriend);
        else
            localList.add(this.isFriend ? ContextMenuDialog.ContextAction.RemoveFriend : ContextMenuDialog.ContextAction.AddFriend);
        return localList;
    }
}
