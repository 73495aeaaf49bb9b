/*
 * Any click opens ProfileActivity from the leaderboard item activity; the clicked view is ignored,
 * so one instance can serve several views.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import talmelin.gamehd.LeaderBoardItemActivity;
import talmelin.gamehd.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
	final LeaderBoardItemActivity activity;
	
	public ProfileClickListener(LeaderBoardItemActivity activity) { this.activity = activity; }
	
	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, ProfileActivity.class));
	}
}
