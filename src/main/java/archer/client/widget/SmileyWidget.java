package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.game.SmileyClickListener;
import chanphom.bkool.danhbai2015.R;

/** A row of the 26 smileys; a tap reports the smiley's index. */
public class SmileyWidget extends LinearLayout {
	public interface OnSmileySelectListener {
		void onSelect(int index);
	}

	private static final int[] ICONS = { R.drawable.expression1, R.drawable.expression2, R.drawable.expression3,
			R.drawable.expression4, R.drawable.expression5, R.drawable.expression6, R.drawable.expression7,
			R.drawable.expression8, R.drawable.expression9, R.drawable.expression10, R.drawable.expression11,
			R.drawable.expression12, R.drawable.expression13, R.drawable.expression14, R.drawable.expression15,
			R.drawable.expression16, R.drawable.expression17, R.drawable.expression18, R.drawable.expression19,
			R.drawable.expression20, R.drawable.expression21, R.drawable.expression22, R.drawable.expression23,
			R.drawable.expression24, R.drawable.expression25, R.drawable.expression26 };
	private OnSmileySelectListener listener;

	public SmileyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < ICONS.length; i++) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(ICONS[i]);
			icon.setOnClickListener(new SmileyClickListener(this, i));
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
