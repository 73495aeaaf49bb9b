/*
 * Handles a tap on a match in the match list. It records the match on SoccerActivity, replaces the
 * main container with a MatchDetailFragment configured from the match, and posts a
 * SoccerActionTask for the match id. It then moves the screen to step 2 and refreshes the header
 * and buttons.
 */
package app.game;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import archer.client.fragments.MatchDetailFragment;
import archer.client.fragments.TrandauFragment;

import talmelin.gamehd.SoccerActivity;

import chanphom.bkool.danhbai2015.R;

public final class MatchSelectedHandler implements TrandauFragment.TrandauSelectListener {
    final SoccerActivity activity;

    public MatchSelectedHandler(SoccerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMatchSelected(PlayerRecord2 match) {
        SoccerActivity act = activity;
        SoccerActivity.setMatch(act, match);
        // The selected index is the match id, and it is read back from the activity for the
        // "tranDauId" argument.
        SoccerActivity.setSelectedMatchIndex(act, match.id);
        Bundle args = new Bundle();
        args.putInt("tranDauId", SoccerActivity.getSelectedMatchIndex(act));
        args.putString("nameTeam1", match.name);
        // The second team name is taken from the match's imageUrl field.
        args.putString("nameTeam2", match.imageUrl);
        SoccerActivity.setMatchDetailFragment(act, new MatchDetailFragment());
        SoccerActivity.getMatchDetailFragment(act).setArguments(args);
        ((MatchDetailFragment) SoccerActivity.getMatchDetailFragment(act)).listener = SoccerActivity.getMatchDetailListener(act);
        FragmentTransaction transaction = SoccerActivity.getFragmentManager(act).beginTransaction();
        // Adding to the "TranDau" back stack lets Back return from the detail view to the list.
        transaction.addToBackStack("TranDau");
        // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
        transaction.setTransition(4097);
        transaction.replace(R.id.fl_maincontainer, SoccerActivity.getMatchDetailFragment(act), "TranDau_Detail").commit();
        SoccerActivity soccerActivity = activity;
        soccerActivity.post(new SoccerActionTask(soccerActivity, match.id));
        // Step 2 is recorded before updateHeader and refreshButtons run, so any reading of the
        // step by them sees the new value.
        SoccerActivity.setCurrentStep(act, 2);
        activity.updateHeader();
        SoccerActivity.refreshButtons(act);
    }
}
