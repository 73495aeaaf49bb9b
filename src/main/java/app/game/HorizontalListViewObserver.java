/*
 * Keeps a HorizontalListView in step with its adapter: on a change or an invalidation it updates
 * the list's state, then asks for a redraw and a new layout.
 */
package app.game;

import android.database.DataSetObserver;

import archer.client.widget.HorizontalListView;

public final class HorizontalListViewObserver extends DataSetObserver {

	final HorizontalListView listView;
	
	public HorizontalListViewObserver(HorizontalListView listView)
	{
		super();
		this.listView = listView;
	}
	
        @Override
        public final void onChanged() {

                // The data-change update runs while holding the list view's lock; the invalidation
                // path does not take it.
                synchronized(listView){
                        HorizontalListView.handleDataChanged(listView);
                }
                listView.invalidate();
                listView.requestLayout();

        }

        @Override
        public final void onInvalidated() {
                HorizontalListView.handleDataInvalidated(listView);
                listView.invalidate();
                listView.requestLayout();

        }
}
