/*
 * A popup that shows the bonus-table amounts as a grid of buttons, one horizontal row per table
 * row. The constructor inflates the layout and builds the grid right away, so the popup is ready
 * to show once constructed. Each button gets a CellClickListener that holds this popup and the
 * button's row and column. After the grid is built the content is measured and its size is stored
 * in contentHeight and contentWidth.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import talmelin.gamehd.RoomTypesActivity;

import chanphom.bkool.danhbai2015.R;

public final class ChooseMoneyPopup extends PopupWindow {

	private ViewGroup 				container;
	/** Measured after popup has been prepared */
	public int	contentHeight;
	/** Measured after popup has been prepared */
	public int	contentWidth;
	public OnMoneyChosenListener	listener;
	public Context	 				context;
	private int						layoutRes;

	public ChooseMoneyPopup(RoomTypesActivity cont) {
		super(cont);
		this.context = cont;
		this.layoutRes = R.layout.popup_choosemoney;
		buildLayout();
	}

	private void buildLayout() {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		this.container = (ViewGroup) inflater.inflate(this.layoutRes, null);
		setFocusable(true);
		setOutsideTouchable(true);
		// The same count bounds both loops, so each bonusTable row must hold at least as many
		// entries as there are rows.
		int rows = GameConfig.bonusTable.length;
		// Sizes below are in dp and are turned into pixels with this factor. At density 2, for
		// example, a button is 200 by 80 px with 20 px margins.
		final float scale = this.context.getResources().getDisplayMetrics().density;
		for (int j = 0; j < rows; j++) {
			LinearLayout rowLayout = new LinearLayout(this.context);
			// 0 is horizontal, so the buttons in one table row sit side by side.
			rowLayout.setOrientation(0);
			rowLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			for (int i = 0; i < rows; i++) {
				Button btnChoose = new Button(this.context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (100.0f * scale), (int) (40.0f * scale));
				params.setMargins((int) (10.0f * scale), (int) (10.0f * scale), (int) (10.0f * scale),
							(int) (10.0f * scale));
				btnChoose.setLayoutParams(params);
				btnChoose.setText(String.valueOf(GameConfig.bonusTable[j][i]));
				btnChoose.setBackgroundResource(R.drawable.btn_dialog_bg);
				// The row and column indexes let the click handler find the value in bonusTable.
				btnChoose.setOnClickListener(new CellClickListener(this, j, i));
				rowLayout.addView(btnChoose);
			}
			this.container.addView(rowLayout);
		}
		setWidth(-2);
		setHeight(-2);
		setContentView(this.container);
		// Measuring now fills the size fields before the popup is shown.
		this.container.measure(-2, -2);
		this.contentHeight = this.container.getMeasuredHeight();
		// A width that is already set is kept, and only a zero width takes the measured value.
		if (this.contentWidth == 0) {
			this.contentWidth = this.container.getMeasuredWidth();
		}
	}

	/**
	 * Receives the amount the player picked.
	 */
	public interface OnMoneyChosenListener {
		void onMoneyChosen(int money);
	}
}
