/*
 * Updates the activity's selected bets when a wager choice changes, then refreshes the ticket
 * list, recomputes the total odds and closes open dialogs, in that order.
 */
package app.game;

import archer.client.fragments.MatchDetailFragment;

import talmelin.gamehd.SoccerActivity;

public final class SoccerSelectionListener implements MatchDetailFragment.SelectionListener
{
    final SoccerActivity activity;
    
    @Override
    public final void onSelectionChanged(final ChipWager bet, final ChipWager previous) {
        // The wager chosen before is dropped first, so it does not stay next to its replacement.
        if (previous != null) {
            SoccerActivity.getSelectedBets(this.activity).remove(previous);
        }
        // The new wager toggles: one already in the list is removed, otherwise it is added.
        if (SoccerActivity.getSelectedBets(this.activity).contains(bet)) {
            SoccerActivity.getSelectedBets(this.activity).remove(bet);
        }
        else {
            SoccerActivity.getSelectedBets(this.activity).add(bet);
        }
        SoccerActivity.getTicketAdapter(this.activity).notifyDataSetChanged();
        SoccerActivity.computeTotalOdds(this.activity);
        this.activity.dismissDialogs();
    }
    
    public SoccerSelectionListener(final SoccerActivity activity) {
        this.activity = activity;
    }
}
