/*
 * Connects SummaryResultWidget to MatchDetailFragment by forwarding each onResult call, with its
 * wagers unchanged, to onBetSelected.
 */
package app.game;

import archer.client.fragments.MatchDetailFragment;

import archer.client.widget.SummaryResultWidget;

/**
 * Passes both wagers to the fragment's summary, always as Panel.KetquaCaTran.
 */
public final class SummaryResultListener
			implements SummaryResultWidget.Listener
{
	final MatchDetailFragment fragment;

	@Override
	public final void onResult(final ChipWager bet, final ChipWager bet2)
	{
		this.fragment.onBetSelected(MatchDetailFragment.Panel.KetquaCaTran, bet, bet2);
	}
	public SummaryResultListener(final MatchDetailFragment fragment)
	{
		this.fragment = fragment;
	}
}
