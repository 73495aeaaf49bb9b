package app.game;

import archer.client.fragments.MatchDetailFragment;
import archer.client.widget.SummaryResultWidget;

public final class SummaryResultListener2
    implements SummaryResultWidget.OnResultListener
{

    public SummaryResultListener2(MatchDetailFragment matchdetailfragment)
    {
        fragment = matchdetailfragment;
    }

    /**
     * Shows both wagers under result type KetquaHiep1.
     */
    public final void onSummaryResult(ChipWager chipwager, ChipWager chipwager1)
    {
        fragment.showResult(MatchDetailFragment.ResultType.KetquaHiep1, chipwager, chipwager1);
    }

    final MatchDetailFragment fragment;
}
