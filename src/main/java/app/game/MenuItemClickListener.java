/*
 * Handles taps on the drawer menu by position: 0 opens the friend list, 1 opens a web view at the
 * activity's URL, 2 calls support and 3 asks to confirm exit. Each handled position first toggles
 * the drawer, and any other position does nothing.
 */
package app.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FriendListActivity;
import talmelin.gamehd.WebViewActivity;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;

	public MenuItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		switch (paramInt) {
		case 0:
			BaseActivity.getDrawer(activity).animateToggle();
			Intent localIntent = new Intent(activity, FriendListActivity.class);
			activity.startActivity(localIntent);
			break;
		case 1:
			BaseActivity.getDrawer(activity).animateToggle();
			Intent mBonusIntent = new Intent(this.activity,
					WebViewActivity.class);
			// The URL is read from the activity at the moment the item is tapped.
			mBonusIntent.putExtra("START_PAGE_URL_KEY",
					this.activity.getWebViewUrl());
			this.activity.startActivity(mBonusIntent);
			break;
		case 2:
			BaseActivity.getDrawer(activity).animateToggle();
			BaseActivity.callSupport(activity);
			break;
		case 3:
			BaseActivity.getDrawer(activity).animateToggle();
			activity.showExitConfirm();
		}
	}
}
