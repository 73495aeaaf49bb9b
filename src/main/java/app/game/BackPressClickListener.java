/*
 * Sends a click on whatever view it is attached to into the soccer activity's onBackPressed, as if
 * the back key were pressed.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.SoccerActivity;

public final class BackPressClickListener implements View.OnClickListener {
	final SoccerActivity activity;

	public BackPressClickListener(SoccerActivity paramSoccerActivity) {
		activity = paramSoccerActivity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.onBackPressed();
	}
}
