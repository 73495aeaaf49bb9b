/*
 * Lists ChipWager items as bet-ticket rows, each showing the wager's label, a MatchBetType name
 * and value name looked up by the wager amount's index, and the amount's value. Rows are recycled
 * through a ViewHolder stored as the view's tag. Each row's remove icon gets a
 * TableOptionClickListener for its item, and is hidden when the adapter was built with hideRemove.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class BetTicketAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private boolean hideRemove = false;
	/**
	 * Held by reference, so getCount and getView always read the caller's current list.
	 */
	private List<ChipWager> items;
	public ItemRemoveListener listener;

	public BetTicketAdapter(Context context, List<ChipWager> items,
			boolean hideRemove) {
		this.items = items;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		this.hideRemove = hideRemove;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just positions, so an id does not follow an item when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so layout params on the XML root are not applied to the
			// row.
			convertView = this.inflater.inflate(R.layout.betticket_item, null);
			holder = new ViewHolder();
			holder.matchName = ((TextView) convertView
					.findViewById(R.id.tv_matchname));
			holder.betType = ((TextView) convertView.findViewById(R.id.tv_loaikeo));
			holder.keoValue = ((TextView) convertView
					.findViewById(R.id.tv_keovalue));
			holder.odds = ((TextView) convertView.findViewById(R.id.tv_odds));
			holder.removeButton = ((ImageView) convertView
					.findViewById(R.id.img_removeItem));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChipWager ticketItem = items.get(position);
		// The wager's index must be a valid MatchBetType ordinal or this throws.
		MatchBetType keoType = MatchBetType.values()[ticketItem.amount.getIndex()];

		holder.matchName.setText(ticketItem.label);
		holder.betType.setText(keoType.name);
		holder.keoValue.setText(keoType.valueName);
		holder.odds.setText(String.valueOf(ticketItem.amount.value));
		holder.removeButton.setVisibility(hideRemove ? View.INVISIBLE
				: View.VISIBLE);
		// A new listener is set on every bind so a recycled row never keeps the previous item's
		// listener.
		holder.removeButton.setOnClickListener(
				new TableOptionClickListener(this, ticketItem));
		return convertView;
	}

	public static abstract interface ItemRemoveListener {
		public abstract void onRemoveItem(ChipWager ticketItem);
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	final static class ViewHolder {
		TextView matchName;
		TextView betType;
		TextView keoValue;
		TextView odds;
		ImageView removeButton;
	}
}
