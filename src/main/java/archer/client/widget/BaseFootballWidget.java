package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.game.ChipStack;
import app.game.ChipWager;
import app.game.FootballWidgetClickListener;
import app.game.MatchBetType;

/**
 * A grid of odds cells (total goals, exact score or handicap) of one match, one pick at a time.
 * A cell's row and column follow from its bet option; both sides of a handicap line share a
 * column.
 */
public class BaseFootballWidget extends LinearLayout {
	public interface SelectionListener {
		void onSelected(ChipWager bet, ChipWager previous);
	}

	public KeoItemWidget selectedItem;
	public KeoItemWidget previousItem;
	/** The match the cells belong to, named on the bet slip. */
	public String match;
	private SelectionListener listener;
	private final SparseArray<KeoItemWidget> cells = new SparseArray<KeoItemWidget>();

	public BaseFootballWidget(Context context) {
		this(context, null);
	}

	public BaseFootballWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	public static SelectionListener getListener(BaseFootballWidget widget) {
		return widget.listener;
	}

	public String getMatch() {
		return match;
	}

	/** Row and column of a bet option, counted the way SoccerEventDispatchTask restores picks. */
	public static int[] cellOf(int type) {
		if (type >= MatchBetType.KhachCuaTren3p5.ordinal())
			return new int[] { 1, MatchBetType.KhachCuaDuoi3p5.ordinal() - type };
		int[] starts = { MatchBetType.ChuNhaCuaTren3p5.ordinal(), MatchBetType.TiSo0a1.ordinal(),
				MatchBetType.TiSo0a0.ordinal(), MatchBetType.TiSo1a0.ordinal(),
				MatchBetType.TongSoBongDuoi0p5.ordinal(), MatchBetType.TongSoBongTren0p5.ordinal() };
		int[] rows = { 0, 2, 1, 0, 1, 0 };
		int i = 0;
		while (i < starts.length - 1 && type < starts[i])
			i++;
		return new int[] { rows[i], type - starts[i] };
	}

	/** Lays out one cell per ChipStack, rows in order and cells by column. */
	public void setItems(List items) {
		removeAllViews();
		cells.clear();
		selectedItem = previousItem = null;
		for (Object o : items) {
			ChipStack item = (ChipStack) o;
			int[] cell = cellOf(item.kind);
			KeoItemWidget widget = new KeoItemWidget(getContext(), MatchBetType.values()[item.kind].valueName, item);
			widget.setOnClickListener(new FootballWidgetClickListener(this, cell[0], cell[1]));
			cells.put(cell[0] * 100 + cell[1], widget);
		}
		LinearLayout row = null;
		int rowIndex = -1;
		for (int i = 0; i < cells.size(); i++) {
			if (cells.keyAt(i) / 100 != rowIndex) {
				rowIndex = cells.keyAt(i) / 100;
				row = new LinearLayout(getContext());
				addView(row);
			}
			row.addView(cells.valueAt(i));
		}
	}

	/**
	 * Called before selectedItem becomes v: a click on the selected cell toggles it with no
	 * previous pick; a click elsewhere makes the selected cell the previous pick.
	 */
	public void handleItemClick(int row, int column, View v) {
		if (v == selectedItem) {
			previousItem = null;
			v.setSelected(!v.isSelected());
			return;
		}
		previousItem = selectedItem;
		if (previousItem != null)
			previousItem.setSelected(false);
		v.setSelected(true);
	}

	/** Shows the cell as picked, for a pick already on the bet slip. */
	public void setValue(int row, int column) {
		KeoItemWidget cell = cells.get(row * 100 + column);
		if (cell == null)
			return;
		if (selectedItem != null)
			selectedItem.setSelected(false);
		selectedItem = cell;
		cell.setSelected(true);
	}

	public void unselectCell(int row, int column) {
		KeoItemWidget cell = cells.get(row * 100 + column);
		if (cell == null)
			return;
		cell.setSelected(false);
		if (cell == selectedItem)
			selectedItem = null;
	}

	/** Clears the pick, keeping the cells. */
	public void reset() {
		for (int i = 0; i < cells.size(); i++)
			cells.valueAt(i).setSelected(false);
		selectedItem = previousItem = null;
	}

	public void clear() {
		reset();
	}
}
