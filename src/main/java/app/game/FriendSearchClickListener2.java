/*
 * Starts a friend search for the name typed in the activity, and skips a repeat request when the
 * same name already has results.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.FriendListActivity;

public final class FriendSearchClickListener2 implements View.OnClickListener {
   final FriendListActivity activity;

   public FriendSearchClickListener2(final FriendListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String query = FriendListActivity.getFriendNameEdit(activity).getText().toString();
      if(StringUtil.isEmpty(query)) {
         // An empty query sends nothing and only sets the empty view's text.
         FriendListActivity.getEmptyView(activity).setText("Khong co ket qua");
      } else {
         // Skip the request when the same query already has results
         if(FriendListActivity.getSearchName(activity) != null && FriendListActivity.getSearchName(activity).equals(query)) {
            if(FriendListActivity.getSearchResults(activity) == null || FriendListActivity.getSearchPresenter(activity) == null) {
               // Same name but no results or presenter yet, so the request is sent again without
               // changing the stored name.
               this.activity.post(new SendMessageTask2(this, query));
               return;
            }

             return;
         }

         FriendListActivity.setSearchName(activity, query);
         this.activity.post(new SendMessageTask2(this, query));
      }
   }
}
