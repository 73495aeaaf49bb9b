/*
 * Clears the hot match adapter's selection, then passes the tapped hot match record to the
 * fragment's match listener when one is set.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;

import archer.client.fragments.GiaidauFragment;

public final class GiaidauRowClickListener implements AdapterView.OnItemClickListener {

   final GiaidauFragment fragment;

   public GiaidauRowClickListener(GiaidauFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View v, int index, long id) {
      if(this.fragment.hotMatchAdapter != null) {
         this.fragment.hotMatchAdapter.clearSelection();
      }

      if(GiaidauFragment.getTrandauListener(this.fragment) != null) {
         // A tap at the index equal to the list size, one past the last record, sends nothing.
         if(index != this.fragment.hotMatches.size()) {
            PlayerRecord2 record = this.fragment.hotMatches.get(index);
            GiaidauFragment.getTrandauListener(this.fragment).onMatchSelected(record);
         }

      }
   }
}
