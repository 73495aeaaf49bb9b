/*
 * On click, toggles the fragment's third panel through the static togglePanel, looking the panel
 * up at click time rather than at construction.
 */
package app.game;

import android.view.View;

import archer.client.fragments.MatchDetailFragment;

public final class MatchDetailSwapListener implements View.OnClickListener {
   final MatchDetailFragment fragment;

   public MatchDetailSwapListener(MatchDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MatchDetailFragment.togglePanel(MatchDetailFragment.getThirdPanel(this.fragment));
   }
}
