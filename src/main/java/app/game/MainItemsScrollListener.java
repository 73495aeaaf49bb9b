/*
 * Passes each new index from the horizontal layout, together with the fragment, to the fragment's
 * static handleItemClick method.
 */
package app.game;

import archer.client.fragments.MainItemsFragment;
import archer.client.fragments.MyHorizontalLayout;

public final class MainItemsScrollListener implements MyHorizontalLayout.OnIndexChangeListener {

   final MainItemsFragment fragment;

   public MainItemsScrollListener(MainItemsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onIndexChanged(int newIndex) {
      MainItemsFragment.handleItemClick(this.fragment, newIndex);
   }
}
