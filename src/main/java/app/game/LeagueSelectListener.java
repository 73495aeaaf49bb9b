/*
 * Handles a pick in the league list. With no league, it opens a live-score web page through
 * ACTION_VIEW. With a league, it records it, replaces the main container with a match list
 * fragment and loads that league's matches.
 */
package app.game;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;

import archer.client.fragments.GiaidauFragment;
import archer.client.fragments.TrandauFragment;

import talmelin.gamehd.SoccerActivity;

import chanphom.bkool.danhbai2015.R;

public final class LeagueSelectListener implements GiaidauFragment.GiaidauSelectListener {
	final SoccerActivity activity;

	public LeagueSelectListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(NamedCount league) {
		if (league == null) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("http://m.livescore.com"));
			activity.startActivity(intent);
		}else{
			SoccerActivity.setLeague(activity,league);
			// The league's count becomes the selected index, which is later passed to loadMatch.
			SoccerActivity.setSelectedTeamIndex(activity,league.count);
			SoccerActivity.setTrandauFragment(activity,new TrandauFragment());
			((TrandauFragment) SoccerActivity.getTrandauFragment(activity)).listener = SoccerActivity.getTrandauListener(activity);
			// The fragment's listener is set before this commit. addToBackStack lets the back key
			// undo the replace and restore the previous content.
			FragmentTransaction ft = SoccerActivity.getFragmentManager(activity).beginTransaction();
			ft.addToBackStack("GiaiDau");
	        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	        ft.replace(R.id.fl_maincontainer, SoccerActivity.getTrandauFragment(activity), "TranDau").commit();
	        SoccerActivity.loadMatch(activity,SoccerActivity.getSelectedTeamIndex(activity));
	        SoccerActivity.setCurrentStep(activity, 1);
	        activity.updateHeader();
	        SoccerActivity.refreshButtons(activity);

		}
	}

}
