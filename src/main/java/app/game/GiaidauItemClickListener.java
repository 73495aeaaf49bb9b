/*
 * Clears any selection in the fragment's hot match adapter, then reports the tapped entry to the
 * fragment's select listener.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;

import archer.client.fragments.GiaidauFragment;

public final class GiaidauItemClickListener implements AdapterView.OnItemClickListener {

   final GiaidauFragment fragment;

   public GiaidauItemClickListener(GiaidauFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View v, int index, long id) {
      if(this.fragment.hotMatchAdapter != null) {
         this.fragment.hotMatchAdapter.clearSelection();
      }

      NamedCount selectedMatch = null;
      // An index equal to the list size, one past the last entry, reports null instead of an
      // entry; e.g. with 3 entries, index 3 gives null.
      if(index != GiaidauFragment.getGiaidaus(this.fragment).size()) {
         selectedMatch = (NamedCount)GiaidauFragment.getGiaidaus(this.fragment).get(index);
      }

      GiaidauFragment.getSelectListener(this.fragment).onSelected(selectedMatch);
   }
}
