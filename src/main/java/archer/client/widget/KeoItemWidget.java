/*
 * Each cell is made with its text and its ChipStack, whose value field is shown as the odds; the
 * setSelected override repaints the background, so every selection change, including the
 * constructor's initial unselected state, updates the highlight.
 */
package archer.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.ChipStack;

/** One odds cell: the option's text above its odds. A selected cell is highlighted. */
public class KeoItemWidget extends LinearLayout {
	public TextView label;
	public ChipStack value;

	public KeoItemWidget(Context context, String text, ChipStack value) {
		super(context);
		this.value = value;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setPadding(8, 4, 8, 4);
		label = new TextView(context);
		label.setText(text);
		addView(label);
		TextView odds = new TextView(context);
		odds.setText(String.valueOf(value.value));
		addView(odds);
		setSelected(false);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Orange when selected, transparent otherwise.
		setBackgroundColor(selected ? Color.rgb(255, 160, 0) : Color.TRANSPARENT);
	}
}
