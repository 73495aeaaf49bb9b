/*
 * Passes summary-widget results to the match detail fragment as a bet selection, with both wagers
 * forwarded unchanged.
 */
package app.game;

import archer.client.fragments.MatchDetailFragment;
import archer.client.widget.SummaryResultWidget;

public final class SummaryResultListener2
    implements SummaryResultWidget.Listener
{

    public SummaryResultListener2(MatchDetailFragment matchdetailfragment)
    {
        fragment = matchdetailfragment;
    }

    /**
     * Shows both wagers under panel KetquaHiep1.
     */
    public final void onResult(ChipWager chipwager, ChipWager chipwager1)
    {
        fragment.onBetSelected(MatchDetailFragment.Panel.KetquaHiep1, chipwager, chipwager1);
    }

    final MatchDetailFragment fragment;
}
