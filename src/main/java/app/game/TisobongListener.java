package app.game;

import archer.client.fragments.MatchDetailFragment;
import archer.client.widget.BaseFootballWidget;

/**
 * Forwards the two-sided selection to the fragment, tagged with the Tisobong panel.
 */
public final class TisobongListener implements BaseFootballWidget.SelectionListener {
   final MatchDetailFragment fragment;

   public TisobongListener(MatchDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSelected(ChipWager first, ChipWager second) {
      this.fragment.onBetSelected(MatchDetailFragment.Panel.Tisobong, first, second);
   }
}
