/*
 * Adapts a list of RankEntry2 records to plain TextView rows. Each row's text comes from rowText,
 * which fills the table_list_item string with score, comma-grouped chips and position. When active
 * is set, rowText wraps that text in table_list_item_locked.
 */
package app.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

/** The rows of the table list: number, stake, players seated, and whether it has a password. */
public final class TableListAdapter extends BaseAdapter {
	private final Context context;
	private final List<RankEntry2> tables;

	public TableListAdapter(Context context, List<RankEntry2> tables) {
		this.context = context;
		this.tables = tables;
	}

	public int getCount() {
		return tables.size();
	}

	public Object getItem(int position) {
		return tables.get(position);
	}

	public long getItemId(int position) {
		// The item id is the entry's score, not its position in the list.
		return tables.get(position).score;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView; otherwise a new one is created.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setText(rowText(context, tables.get(position)));
		return row;
	}

	static String rowText(Context context, RankEntry2 table) {
		// Chips are grouped by the default locale, for example 1500000 as 1,500,000.
		String text = context.getString(R.string.table_list_item, table.score,
				String.format("%,d", table.chips), table.position);
		return table.active ? context.getString(R.string.table_list_item_locked, text) : text;
	}
}
