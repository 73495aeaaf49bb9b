package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A grid of radio buttons, one per preset bet, of which one at most is checked (a RadioGroup
 * only keeps one row).
 */
public class MyRadioGroupLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
	public interface OnRbCheckedListener {
		void onChecked(int value);
	}

	private RadioButton[][] buttons = new RadioButton[0][];
	private int[][] values;
	private OnRbCheckedListener listener;

	public MyRadioGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setBetValues(int[][] values) {
		this.values = values;
		removeAllViews();
		buttons = new RadioButton[values.length][];
		for (int r = 0; r < values.length; r++) {
			LinearLayout row = new LinearLayout(getContext());
			buttons[r] = new RadioButton[values[r].length];
			for (int c = 0; c < values[r].length; c++) {
				buttons[r][c] = new RadioButton(getContext());
				buttons[r][c].setText(String.format("%,d", values[r][c]));
				buttons[r][c].setOnCheckedChangeListener(this);
				row.addView(buttons[r][c]);
			}
			addView(row);
		}
	}

	public void setRbcheckedListener(OnRbCheckedListener listener) {
		this.listener = listener;
	}

	public void setSelectedItem(int row, int column) {
		buttons[row][column].setChecked(true);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!checked)
			return;
		for (int r = 0; r < buttons.length; r++)
			for (int c = 0; c < buttons[r].length; c++)
				if (buttons[r][c] != button)
					buttons[r][c].setChecked(false);
				else if (listener != null)
					listener.onChecked(values[r][c]);
	}
}
