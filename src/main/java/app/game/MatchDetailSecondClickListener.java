/*
 * On click, toggles the fragment's second panel through the static togglePanel, looking the panel
 * up at click time rather than at construction.
 */
package app.game;

import android.view.View;

import archer.client.fragments.MatchDetailFragment;

public final class MatchDetailSecondClickListener implements View.OnClickListener {
   final MatchDetailFragment fragment;

   public MatchDetailSecondClickListener(MatchDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MatchDetailFragment.togglePanel(MatchDetailFragment.getSecondPanel(this.fragment));
   }
}
