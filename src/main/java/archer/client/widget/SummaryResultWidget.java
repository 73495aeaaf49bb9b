/*
 * Shows up to three bet cells built from a list of ChipStacks and tracks which cell is picked in
 * selectedIndex, where -1 means none. Each cell goes into the slot given by its kind modulo 3.
 * Taps reach selectItem through KeoItemClickListener. setSelected, unselectOption and reset set or
 * clear the pick from outside. The listener and match are read elsewhere through the static
 * getters.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.game.ChipStack;
import app.game.ChipWager;
import app.game.KeoItemClickListener;
import app.game.MatchBetType;

/** The three result cells (home win, draw, away win) of a half or of the whole match. */
public class SummaryResultWidget extends LinearLayout {
	/**
	 * Takes a new wager and the one it replaces; here it is only stored and handed out by
	 * getWagerListener.
	 */
	public interface Listener {
		void onResult(ChipWager bet, ChipWager previous);
	}

	public KeoItemWidget selectedItem;
	/** The pick the new one replaces, if any. */
	public KeoItemWidget otherItem;
	/**
	 * Holds 0 to 2 when a cell is picked and -1 when none is, so every read of
	 * items[selectedIndex] is guarded by a check for -1.
	 */
	public int selectedIndex = -1;
	public String match;
	private Listener listener;
	/**
	 * A slot stays null until setItems fills it, which is why setSelected, unselectOption and
	 * reset check for null.
	 */
	private final KeoItemWidget[] items = new KeoItemWidget[3];

	public SummaryResultWidget(Context context) {
		this(context, null);
	}

	public SummaryResultWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public static Listener getWagerListener(SummaryResultWidget widget) {
		return widget.listener;
	}

	public static String getWagerType(SummaryResultWidget widget) {
		return widget.match;
	}

	public void setItems(List list) {
		removeAllViews();
		for (Object o : list) {
			ChipStack item = (ChipStack) o;
			// Kind 4 goes into slot 1, and kind 2 into slot 2.
			int index = item.kind % 3;
			// The label comes from the whole kind, not the slot, so kind must be below the number
			// of MatchBetType values or the lookup throws.
			items[index] = new KeoItemWidget(getContext(), MatchBetType.values()[item.kind].valueName, item);
			items[index].setOnClickListener(new KeoItemClickListener(this, index));
			addView(items[index]);
		}
	}

	/** Called before selectedItem becomes v; the same cell again toggles it off. */
	public void selectItem(int index, View v) {
		if (index == selectedIndex) {
			otherItem = null;
			toggleItem(index);
			return;
		}
		// With no earlier pick there is nothing to replace, so otherItem becomes null.
		otherItem = selectedIndex == -1 ? null : items[selectedIndex];
		if (otherItem != null)
			otherItem.setSelected(false);
		selectedIndex = index;
		v.setSelected(true);
	}

	public void toggleItem(int index) {
		// A picked cell turns off and sets selectedIndex to -1; an unpicked one turns on and
		// becomes the pick.
		boolean on = !items[index].isSelected();
		items[index].setSelected(on);
		selectedIndex = on ? index : -1;
	}

	/** Shows cell index as picked, for a pick already on the bet slip. */
	public void setSelected(int index) {
		// A slot that was never built leaves the current pick unchanged.
		if (items[index] == null)
			return;
		if (selectedIndex != -1)
			items[selectedIndex].setSelected(false);
		selectedIndex = index;
		selectedItem = items[index];
		selectedItem.setSelected(true);
	}

	public void unselectOption(int index) {
		if (items[index] != null)
			items[index].setSelected(false);
		// selectedItem is left as it was; only reset clears it.
		if (selectedIndex == index)
			selectedIndex = -1;
	}

	public void reset() {
		for (KeoItemWidget item : items)
			if (item != null)
				item.setSelected(false);
		selectedIndex = -1;
		selectedItem = otherItem = null;
	}
}
