package app.game;

import archer.client.fragments.MatchDetailFragment;
import archer.client.widget.BaseFootballWidget;

/**
 * Forwards the two-sided selection to the fragment, tagged with the Tongsobong panel.
 */
public final class TongsobongListener implements BaseFootballWidget.SelectionListener {
   final MatchDetailFragment fragment;

   public TongsobongListener(MatchDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSelected(ChipWager first, ChipWager second) {
      this.fragment.onBetSelected(MatchDetailFragment.Panel.Tongsobong, first, second);
   }
}
