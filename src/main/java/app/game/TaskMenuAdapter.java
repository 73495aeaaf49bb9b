/*
 * Extends ItemListAdapter with a view for each row. The row's item is used as an index into
 * labels, and that IndexedLabel's text goes into tv_title.
 */
package app.game;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

/**
 * Rows of the free-gold list: each visible row holds a code, shown with that code's label.
 */
public final class TaskMenuAdapter extends ItemListAdapter {
	private final List<IndexedLabel> labels;

	public TaskMenuAdapter(FragmentActivity activity, List<Integer> items, List<IndexedLabel> labels) {
		super(activity, items);
		this.labels = labels;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A null view is inflated fresh, while a recycled one only has its title replaced. Each
		// item must be a valid index into labels, or get throws.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.list_item_layout, parent, false);
		((TextView) view.findViewById(R.id.tv_title)).setText(labels.get(items.get(position)).text);
		return view;
	}
}
