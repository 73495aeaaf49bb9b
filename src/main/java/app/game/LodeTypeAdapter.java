/*
 * Adapter that shows one row per lode bet type, pairing each label with its payout ratio from two
 * parallel arrays at the same index.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import talmelin.gamehd.LodeActivity;

import chanphom.bkool.danhbai2015.R;

public final class LodeTypeAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    /**
     * Must hold at least labels.length entries, since each row reads ratios at its own position.
     */
    private float[] ratios;
    private LayoutInflater inflater;

	static final class ViewHolder {
        TextView ratioText;
        TextView typeText;
    }

	public LodeTypeAdapter(LodeActivity activity, String[] labels, float[] ratios)
	{
		this.context = activity;
		this.labels = labels;
        this.ratios = ratios;
		this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return labels.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the label.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// When a recycled view is given, this new holder is replaced by the one stored in that
		// view's tag.
		ViewHolder holder = new ViewHolder();

        // General ListView optimization code.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_lodetype, null);

            holder.ratioText= (TextView) convertView.findViewById(R.id.tv_ratio);
            holder.typeText= (TextView) convertView.findViewById(R.id.tv_lodetype);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		holder.typeText.setText(labels[position]);
		// Float concatenation shows the decimal, so a ratio of 80 reads "1 ăn 80.0".
		holder.ratioText.setText("1 ăn "+ratios[position]);
		return convertView;
	}
}
