/*
 * Stores the clicked view's String tag as the adapter's search key, then posts a NameSendTask
 * through the view's context, which must implement RunnableExecutor.
 */
package app.game;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final FriendListAdapter owner;

    TagClickListener(FriendListAdapter friendAdapter) {
        this.owner = friendAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.searchKey = (String) view.getTag();

        NameSendTask runnable = new NameSendTask(this);

        RunnableExecutor activity = (RunnableExecutor) view.getContext();

        if (activity != null)
            activity.post(runnable);
    }
}
