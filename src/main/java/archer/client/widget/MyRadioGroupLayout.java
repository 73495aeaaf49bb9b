/*
 * setBetValues must run before setSelectedItem or any click, since buttons is null until then.
 * Each button carries its row and column as its tag; a click reads the tag back, checks only that
 * button across the whole grid and reports the button's value. The buttons sit in plain rows
 * rather than a RadioGroup, so setSelectedItem alone keeps one checked.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** A grid of bet presets as radio buttons, one checked at a time across all rows. */
public class MyRadioGroupLayout extends LinearLayout implements View.OnClickListener {
	public interface OnCheckedListener {
		void onChecked(int value);
	}

	private RadioButton[][] buttons;
	private int[][] values;
	private OnCheckedListener listener;

	public MyRadioGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Lays out one button per value, row by row. */
	public void setBetValues(int[][] values) {
		this.values = values;
		removeAllViews();
		buttons = new RadioButton[values.length][];
		for (int r = 0; r < values.length; r++) {
			LinearLayout row = new LinearLayout(getContext());
			buttons[r] = new RadioButton[values[r].length];
			for (int c = 0; c < values[r].length; c++) {
				RadioButton b = new RadioButton(getContext());
				b.setText(String.valueOf(values[r][c]));
				b.setTag(new int[] { r, c });
				b.setOnClickListener(this);
				row.addView(b);
				buttons[r][c] = b;
			}
			addView(row);
		}
	}

	public void setRbcheckedListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	/**
	 * Checks exactly the button at (row, col) and unchecks all others; e.g. (1, 2) leaves only
	 * buttons[1][2] checked, and a position outside the grid unchecks them all.
	 */
	public void setSelectedItem(int row, int col) {
		for (int r = 0; r < buttons.length; r++)
			for (int c = 0; c < buttons[r].length; c++)
				buttons[r][c].setChecked(r == row && c == col);
	}

	public void onClick(View v) {
		int[] at = (int[]) v.getTag();
		setSelectedItem(at[0], at[1]);
		// Reports the bet value itself, not its row and column.
		if (listener != null) listener.onChecked(values[at[0]][at[1]]);
	}
}
