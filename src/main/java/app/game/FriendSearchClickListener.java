/*
 * Click handler for the search tab of the friend list screen. Through FriendListActivity's static
 * accessors it switches to the search list, swaps the pressed header background from the friend
 * tab to this view and shows the search box. It then either reattaches the earlier search adapter
 * or clears the list.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.FriendListActivity;

import chanphom.bkool.danhbai2015.R;

public final class FriendSearchClickListener implements View.OnClickListener {
   final FriendListActivity activity;
   public FriendSearchClickListener(FriendListActivity activity) {
       this.activity = activity;
   }
	
	@Override
	public final void onClick(View view) {
		// A click while the search list is already showing changes nothing.
		if(FriendListActivity.getCurrentList(activity) == FriendListActivity.FriendListType.SearchList) return;
		
		view.setBackgroundResource(R.drawable.header_center_pressed);
		FriendListActivity.getFriendListTab(activity).setBackgroundResource(R.drawable.header_center);
		
		FriendListActivity.setCurrentList(activity, FriendListActivity.FriendListType.SearchList);
		FriendListActivity.getSearchBoxContainer(activity).setVisibility(View.VISIBLE);

		// Earlier results are reused only when the last searched name equals the edit box text,
		// ignoring case, and both the results and their adapter exist.
		boolean equal = false;
		if ( FriendListActivity.getSearchName(activity) != null && FriendListActivity.getFriendNameEdit(activity) != null ) {
			String oldSearchName = FriendListActivity.getSearchName(activity);
			String newSearchName = FriendListActivity.getFriendNameEdit(activity).getText().toString();
			equal = oldSearchName.equalsIgnoreCase(newSearchName);
		}
		
		if ( equal == true && FriendListActivity.getSearchResults(activity) != null && FriendListActivity.getSearchPresenter(activity) != null )
			FriendListActivity.getPlayerList(activity).setAdapter( FriendListActivity.getSearchPresenter(activity) );
		else {
			// Otherwise the list is emptied and the empty view shows a search-list label.
			FriendListActivity.getPlayerList(activity).setAdapter(null);
			FriendListActivity.getEmptyView(activity).setText("Danh sach tim kiem");
		}
	}
}
