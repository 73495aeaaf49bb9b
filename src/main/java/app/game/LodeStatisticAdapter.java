/*
 * Formats each BetInfo into the two text views of the platform's two-line list layout, reusing a
 * row view it is handed. The SortOrder fixed at construction decides what goes in the headline and
 * what goes in the detail line.
 */
package app.game;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import talmelin.gamehd.LodeStatisticActivity;

/**
 * Rows of the lottery statistics: who bet what (Latest), the player's own bets and their result
 * (InHand), and the biggest winners (TopWinning).
 */
public final class LodeStatisticAdapter extends BaseAdapter {
	private final List<BetInfo> items;
	private final SortOrder order;
	private final LayoutInflater inflater;

	public LodeStatisticAdapter(LodeStatisticActivity activity, List<BetInfo> items, SortOrder order) {
		this.items = items;
		this.order = order;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		BetInfo bet = items.get(position);
		// With an English default locale, amount 5000 and numbers [12, 34] give "5,000$ " then the
		// bet type's text, then ": 12-34". Digit grouping follows the default locale.
		String what = String.format("%s$ %s: %s", String.format("%,d", bet.amount), bet.betType,
				TextUtils.join("-", bet.numbers));
		// The timestamp is read as epoch milliseconds and shown in the device's time zone.
		String when = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(bet.timestamp));
		String head, detail;
		if (order == SortOrder.InHand) {
			head = "Đánh " + what;
			// An unsettled bet shows that there is no result yet. For a settled bet, a positive
			// status is the amount won, and zero or less shows a loss.
			detail = when + " - " + (!bet.settled ? "Chưa có kết quả" : bet.status > 0 ? String.format("Thắng %,d$", bet.status) : "Thua");
		} else if (order == SortOrder.TopWinning) {
			head = bet.label + String.format(" thắng %,d$", bet.status);
			detail = "Đánh " + what + " - " + when;
		} else {
			head = bet.label + " đánh " + what;
			detail = when;
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(head);
		((TextView) view.findViewById(android.R.id.text2)).setText(detail);
		return view;
	}
}
