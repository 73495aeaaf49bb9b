package archer.client.fragments;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The main screen's row of game and feature tiles: each tile shows its label over its icon (the
 * pressed icon while touched) and reports its id to the listener when tapped. The notices tile (id
 * 9) carries the badge with the count of new events.
 */
public class MyHorizontalLayout extends LinearLayout {
	private static final int NOTICES_ID = 9;

	public interface OnIndexChangeListener {
		void onIndexChanged(int newIndex);
	}

	public Button badgeButton;
	private OnIndexChangeListener listener;

	public MyHorizontalLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// No button style: the count shows small in the tile's corner and the tile takes its taps.
		badgeButton = new Button(context, null, 0);
		badgeButton.setVisibility(View.INVISIBLE);
	}

	public void setListener(OnIndexChangeListener listener) {
		this.listener = listener;
	}

	public void addItem(int textId, final int id, int iconId, int pressedIconId) {
		Button tile = new Button(getContext());
		tile.setText(textId);
		StateListDrawable icon = new StateListDrawable();
		if (pressedIconId != -1)
			icon.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(pressedIconId));
		icon.addState(new int[0], getResources().getDrawable(iconId));
		tile.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		tile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null)
					listener.onIndexChanged(id);
			}
		});
		if (id != NOTICES_ID) {
			addView(tile);
			return;
		}
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(tile);
		frame.addView(badgeButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
		addView(frame);
	}
}
