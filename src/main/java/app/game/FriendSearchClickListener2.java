package app.game;

import android.view.View;

import talmelin.gamehd.FriendListActivity;

/**
 * Runs a friend search. An empty query shows a fixed text and sends nothing.
 */
public final class FriendSearchClickListener2 implements View.OnClickListener {
   final FriendListActivity activity;

   public FriendSearchClickListener2(final FriendListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String query = FriendListActivity.getSearchInput(activity).getText().toString();
      if(StringUtil.isEmpty(query)) {
         FriendListActivity.getResultLabel(activity).setText("Khong co ket qua");
      } else {
         // Skip the request when the same query already has results
         if(FriendListActivity.getLastQuery(activity) != null && FriendListActivity.getLastQuery(activity) == query) {
            // A repeated query is sent again only when the results or the list are missing.
            // Otherwise nothing happens.
            if(FriendListActivity.getLastQuery(activity) != query || FriendListActivity.getSearchResults(activity) == null || FriendListActivity.getResultList(activity) == null) {
               this.activity.post(new SendMessageTask2(this, query));
               return;
            }

             return;
         }

         // The query is recorded before the request goes out.
         FriendListActivity.setLastQuery(activity, query);
         this.activity.post(new SendMessageTask2(this, query));
      }
   }
}
