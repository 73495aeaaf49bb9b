/*
 * Click handler on a friend-list view: it copies the view's tag into the adapter's shared
 * searchKey, then posts a SendRequestTask to the view's context cast to RunnableExecutor. With a
 * null context nothing is posted, but searchKey has already changed.
 */
package app.game;

final class TagOpenClickListener implements android.view.View.OnClickListener {

    final app.game.FriendListAdapter owner;

    TagOpenClickListener(app.game.FriendListAdapter friendlistadapter2) {
        owner = friendlistadapter2;
    }

    @Override
    public final void onClick(android.view.View view) {
        owner.searchKey = (String)view.getTag();
        app.game.SendRequestTask sendrequesttask = new app.game.SendRequestTask(this);
        app.game.RunnableExecutor runnableexecutor = (app.game.RunnableExecutor)view.getContext();
        if(runnableexecutor != null)
        {
            runnableexecutor.post(sendrequesttask);
            return;
        } else
        {
            return;
        }
    }
}
