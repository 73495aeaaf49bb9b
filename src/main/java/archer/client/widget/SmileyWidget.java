/*
 * Builds one ImageView per emoticon; each click listener gets this widget and the icon's number,
 * and the static getter lets listener classes reach the current listener, which is null until
 * setListener runs.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.game.EmoticonSet;
import app.game.SmileyClickListener;

import chanphom.bkool.danhbai2015.R;

/** A row of the built-in emoticons; tapping one reports its one-based number to the listener. */
public class SmileyWidget extends LinearLayout {
	public interface OnSmileySelectListener {
		void onSmileySelected(int index);
	}

	private OnSmileySelectListener listener;

	public SmileyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		EmoticonSet set = new EmoticonSet(context.getResources().getStringArray(R.array.default_smiley_texts));
		// The count is the shorter of the names and icons arrays, so neither array is read past
		// its end.
		for (int i = 0; i < Math.min(set.names.length, set.icons.length); i++) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(set.icons[i]);
			// One-based: the first icon reports 1.
			icon.setOnClickListener(new SmileyClickListener(this, i + 1));
			addView(icon);
		}
	}

	public void setListener(OnSmileySelectListener listener) {
		this.listener = listener;
	}

	public static OnSmileySelectListener getListener(SmileyWidget widget) {
		return widget.listener;
	}
}
