/*
 * Same flow as the open handler but posts a SendMessageTask, which reads searchKey only when it
 * runs and sends it as message type 91. A later click before that run changes the key that is
 * sent.
 */
package app.game;

final class TagSendClickListener implements android.view.View.OnClickListener {

    final app.game.FriendListAdapter owner;

    TagSendClickListener(app.game.FriendListAdapter friendlistadapter2) {
        owner = friendlistadapter2;
    }

    @Override
    public final void onClick(android.view.View view) {
        owner.searchKey = (String)view.getTag();
        app.game.SendMessageTask sendmessagetask = new app.game.SendMessageTask(this);
        app.game.RunnableExecutor runnableexecutor = (app.game.RunnableExecutor)view.getContext();
        if(runnableexecutor != null)
        {
            runnableexecutor.post(sendmessagetask);
            return;
        } else
        {
            return;
        }
    }
}
