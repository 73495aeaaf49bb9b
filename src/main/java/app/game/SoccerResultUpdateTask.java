/*
 * Shows a result message and, when refresh is set, clears the bet slip. The dialog is posted every
 * time; with refresh, the selected bets are cleared, the ticket list redrawn, the selection on the
 * panel named by currentPanel undone, the total odds recomputed and open dialogs dismissed.
 */
package app.game;

import archer.client.fragments.MatchDetailFragment;
import archer.client.widget.SummaryResultWidget;

import talmelin.gamehd.SoccerActivity;

public final class SoccerResultUpdateTask implements Runnable {
    final SoccerActivity activity;
    private final String message;
    private final boolean refresh;

    public SoccerResultUpdateTask(SoccerActivity activity, String message, boolean refresh) {
        this.activity = activity;
        this.message = message;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        // runOnUiThread runs the dialog at once when already on the UI thread and posts it
        // otherwise.
        this.activity.runOnUiThread(new MessageDialog(this.activity, this.message));
        if (refresh) {
            // Bets are cleared before the adapter is notified, so the ticket list redraws empty.
            SoccerActivity.getSelectedBets(this.activity).clear();
            SoccerActivity.getTicketAdapter(this.activity).notifyDataSetChanged();
            MatchDetailFragment fragment = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(this.activity);
            // panelIndexMap turns currentPanel into a case: 1 and 2 toggle the selected item of
            // caTranWidget or hiepWidget, 3 to 5 reset tongSo, tiSo or chap, and any other value
            // changes no widget.
            switch (MatchDetailFragment.panelIndexMap()[fragment.currentPanel.ordinal()]) {
                case 1: {
                    SummaryResultWidget widget = fragment.caTranWidget;
                    // A selectedIndex of -1 means no item is selected, so there is nothing to
                    // toggle.
                    if (widget.selectedIndex != -1) {
                        widget.toggleItem(widget.selectedIndex);
                    }
                    break;
                }
                case 2: {
                    SummaryResultWidget widget = fragment.hiepWidget;
                    if (widget.selectedIndex != -1) {
                        widget.toggleItem(widget.selectedIndex);
                    }
                    break;
                }
                case 3:
                    fragment.tongSoWidget.reset();
                    break;
                case 4:
                    fragment.tiSoWidget.reset();
                    break;
                case 5:
                    fragment.chapWidget.reset();
                    break;
            }
            // Odds are recomputed only after the selected bets are cleared, so the total reflects
            // the empty selection.
            SoccerActivity.computeTotalOdds(this.activity);
            this.activity.dismissDialogs();
        }
    }
}
