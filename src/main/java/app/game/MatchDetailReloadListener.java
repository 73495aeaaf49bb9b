/*
 * On click, toggles the fragment's first panel through the static togglePanel, looking the panel
 * up at click time rather than at construction.
 */
package app.game;

import android.view.View;

import archer.client.fragments.MatchDetailFragment;

public final class MatchDetailReloadListener implements View.OnClickListener {
   final MatchDetailFragment fragment;

   public MatchDetailReloadListener(MatchDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MatchDetailFragment.togglePanel(MatchDetailFragment.getFirstPanel(this.fragment));
   }
}
