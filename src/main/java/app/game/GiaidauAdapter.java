package app.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The league names of the horizontal league strip, one text each, and a last item that opens the
 * live scores (GiaidauItemClickListener passes it on as null).
 */
public final class GiaidauAdapter extends BaseAdapter {
	private final Context context;
	private final List<NamedCount> leagues;

	public GiaidauAdapter(Context context, List<NamedCount> leagues) {
		this.context = context;
		this.leagues = leagues;
	}

	@Override
	public int getCount() {
		return leagues.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < leagues.size() ? leagues.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position < leagues.size() ? leagues.get(position).count : -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView text = view instanceof TextView ? (TextView) view : new TextView(context);
		text.setPadding(20, 10, 20, 10);
		text.setText(position < leagues.size() ? leagues.get(position).label : "Livescore");
		return text;
	}
}
