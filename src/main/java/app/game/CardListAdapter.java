/*
 * List adapter that shows one row per name, each with a title and the icon whose resource id sits
 * at the same index in the typed array. Each row view is inflated once and reused, with its child
 * views cached in a ViewHolder stored as the view's tag.
 */
package app.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public final class CardListAdapter extends BaseAdapter {
	private Context context;
	
	private String[] names;
	
	private TypedArray icons;
	
	public CardListAdapter(BaseActivity context, String[] names,
			TypedArray icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh holder is made on every call but replaced by the cached one when a recycled view
		// comes in.
		ViewHolder holder = new ViewHolder();

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_layout, null);

			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.icon = (ImageView) view.findViewById(R.id.img_icon);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String name = names[index];

		holder.title.setText(name);

		// getResourceId returns the given default of -1 when that index has no resource.
		holder.icon.setImageResource(icons.getResourceId(index, -1));

		return view;
	}

	@Override
	public int getCount() {
		// The row count comes from names only, so icons must have at least as many entries as
		// names.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the title and icon views of a row so recycled rows skip findViewById.
	 */
	static final class ViewHolder {
		TextView title;

		ImageView icon;
	}
}
